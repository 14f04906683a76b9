/*
 * Draws the main menu and turns touches on its three buttons into mode and state changes in
 * GAME_PARAMETER. loadResource builds the button rectangles in reference units, and the
 * constructor then scales them once in place, so hit tests compare raw touch pixels with scaled
 * rectangles. MenuDraw either slides the background in from the right while gnMenuflag is set, or
 * draws the background with the buttons. A touch down picks the mode. The following touch up
 * switches gnGameState to GS_GAMESTART once a mode above Game_To_Menu is set.
 */
package cb.Addictive_Hoops;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

//主菜单类，显示进入游戏界面（即进入主函数显示的那个界面）
public class MenuView {

	private Resources mRes;

	// 缩放比例
	private float m_rScaleX, m_rScaleY;

	private Rect mPlayRect, mScoreRect, mSettingRect;
	private int mButtonWidth, mButtonHeight;

	private Bitmap mMenuImage;
	private Bitmap mPlayImage, mScoreImage, mSettingImage;
	private Bitmap mPlayClickImage, mScoreClickImage, mSettingClickImage;
	private Paint mPaint;

	// 菜单切换动画
	boolean gnMenuflag = false;
	/**
	 * Progress of the slide-in animation, counted from 0 towards 1 in steps of 0.1 per frame, and
	 * back to 0 when it ends so that the next return slides in again.
	 */
	private float rTransition;


	Rect mDst = new Rect();

	/**
	 * 获得屏幕缩放比例
	 * @param res
	 * @param rScaleX
	 * @param rScaleY
	 */
	public MenuView(Resources res, float rScaleX, float rScaleY) {
		m_rScaleX = rScaleX;
		m_rScaleY = rScaleY;

		mRes = res;
		// loadResource creates the rectangles, so it has to run before the scaling lines below,
		// which read and overwrite their fields.
		loadResource(); // 加载菜单界面所有资源

		// 按钮的绘制区域全部按照放大后的绘制，即建立声明的放大倍率后的绘图区画布
		mPlayRect.left = getScaleX(mPlayRect.left);
		mPlayRect.top = getScaleY(mPlayRect.top);
		mPlayRect.right = getScaleX(mPlayRect.right);
		mPlayRect.bottom = getScaleY(mPlayRect.bottom);

		mScoreRect.left = getScaleX(mScoreRect.left);
		mScoreRect.top = getScaleY(mScoreRect.top);
		mScoreRect.right = getScaleX(mScoreRect.right);
		mScoreRect.bottom = getScaleY(mScoreRect.bottom);

		mSettingRect.left = getScaleX(mSettingRect.left);
		mSettingRect.top = getScaleY(mSettingRect.top);
		mSettingRect.right = getScaleX(mSettingRect.right);
		mSettingRect.bottom = getScaleY(mSettingRect.bottom);

		// 默认按钮的宽和高
		mButtonWidth = getScaleX(mButtonWidth);
		mButtonHeight = getScaleY(mButtonHeight);

		gnMenuflag = false;
		rTransition = 0.0f;
	}

	// 设置缩放
	public void setScaleDelta(float rScaleX, float rScaleY) {
		// Changes only the factors. Rectangles already scaled in the constructor keep their
		// earlier pixel values.
		m_rScaleX = rScaleX;
		m_rScaleY = rScaleY;
	}

	
	//获得放大后画布的像素坐标
	public int getScaleX(int x) {
		// The cast truncates toward zero, so 165 * 1.5 = 247.5 becomes 247. Each value is
		// truncated on its own.
		return (int) (m_rScaleX * x);
	}

	public int getScaleY(int y) {
		return (int) (m_rScaleY * y);
	}

	/**
	 * 菜单建立，设置是否加载第二菜单为过渡动画
	 * @param canvas
	 */
	public void MenuDraw(Canvas canvas) {
		if (gnMenuflag) {
			// The offset shrinks from 480 by 48 per frame. After about ten frames rTransition
			// reaches 1 and the full menu with buttons is drawn instead.
			drawBitmapScaleAndScreen(canvas, mMenuImage, 
					(int) (Coordinate.ScaleX * (1 - rTransition)), 0,
					Coordinate.ScaleX, Coordinate.ScaleY);
			rTransition += 0.1f;

			if (rTransition >= 1.0f) {
				gnMenuflag = false;
				rTransition = 0.0f;
			}
		} else {
			drawBitmapScaleAndScreen(canvas, mMenuImage, 0, 0,
					Coordinate.ScaleX, Coordinate.ScaleY);
			drawMenu(canvas);
		}
	}

	//设置菜单位置，画布范围等
	private void drawBitmapScaleAndScreen(Canvas canvas, Bitmap bmp, int left, int top,
			int nOrgWidth, int nOrgHeight) {
		mDst.left = left;
		mDst.top = top;
		// Only width and height are scaled. left and top are used as given, so callers pass
		// corners that are already in screen pixels. The null source rectangle stretches the whole
		// bitmap into mDst.
		mDst.right = getScaleX(nOrgWidth) + left;
		mDst.bottom = getScaleY(nOrgHeight) + top;

		//绘图具体实现，画位图
		canvas.drawBitmap(bmp, null, mDst, mPaint);
	}


	
	//加载游戏菜单界面资源
	public void loadResource() {
		
		//加载位图
		mMenuImage = BitmapFactory.decodeResource(mRes, R.drawable.menu_ground);
		mPlayImage = BitmapFactory.decodeResource(mRes, R.drawable.play);
		mScoreImage = BitmapFactory.decodeResource(mRes, R.drawable.scores);
		mSettingImage = BitmapFactory.decodeResource(mRes, R.drawable.settings);
		
		//加载按键激活后状态图片
		mPlayClickImage = BitmapFactory.decodeResource(mRes, R.drawable.play_clicked);
		mScoreClickImage = BitmapFactory.decodeResource(mRes, R.drawable.scores_clicked);
		mSettingClickImage = BitmapFactory.decodeResource(mRes, R.drawable.settings_clicked);
		
		//确定按键宽度和高度
		mButtonWidth = 120;
		mButtonHeight = 50;

		//按键区域
		mPlayRect = new Rect();
		// Reference units only: the constructor scales these in place afterwards, so calling
		// loadResource again would reset them to unscaled values.
		mPlayRect.left = 165;
		mPlayRect.top = Coordinate.menu_button_top;
		mPlayRect.right = mPlayRect.left + mButtonWidth;
		mPlayRect.bottom = mPlayRect.top + mButtonHeight;
		
		mScoreRect = new Rect();
		mScoreRect.left = 165;
		// Score and Setting sit one button height apart. Rect.contains excludes the bottom edge,
		// so a point exactly on a shared edge hits only the lower button.
		mScoreRect.top = Coordinate.menu_button_top + 50;
		mScoreRect.right = mScoreRect.left + mButtonWidth;
		mScoreRect.bottom = mScoreRect.top + mButtonHeight;

		mSettingRect = new Rect();
		mSettingRect.left = 165;
		mSettingRect.top = Coordinate.menu_button_top + 100;
		mSettingRect.right = mSettingRect.left + mButtonWidth;
		mSettingRect.bottom = mSettingRect.top + mButtonHeight;

		//绘制
		mPaint = new Paint();
		// Filtering smooths the bitmaps when they are stretched to the screen scale.
		mPaint.setFilterBitmap(true);
		mPaint.setAntiAlias(true);

	}

	//绘制菜单函数
	public void drawMenu(Canvas canvas) {

		if (GAME_PARAMETER.gnMenuMode == 1) {
			// Images are drawn 150 wide while the hit rectangles are 120 wide. Touches on the
			// right 30 reference units of each image select nothing.
			drawBitmapScaleAndScreen(canvas, mPlayClickImage, mPlayRect.left,
					mPlayRect.top, 150, 50);
			GAME_PARAMETER.gnMenuMode = 0;
		} else
			drawBitmapScaleAndScreen(canvas, mPlayImage, mPlayRect.left,
					mPlayRect.top, 150, 50);

		// Score and Setting stay highlighted for as long as gnGameMode holds their mode, not just
		// for one frame.
		if (GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Score)
			drawBitmapScaleAndScreen(canvas, mScoreClickImage,
					mScoreRect.left, mScoreRect.top, 150, 50);
		else
			drawBitmapScaleAndScreen(canvas, mScoreImage, mScoreRect.left,
					mScoreRect.top, 150, 50);
		
		if (GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Setting)
			drawBitmapScaleAndScreen(canvas, mSettingClickImage,
					mSettingRect.left, mSettingRect.top, 150, 50);
		else
			drawBitmapScaleAndScreen(canvas, mSettingImage, mSettingRect.left,
					mSettingRect.top, 150, 50);
	}

	//判断触摸点是哪个按钮，并将游戏模式改变
	public void isSelectedBtn(int x, int y) {
		// Tests Play, then Score, then Setting. A touch outside all three leaves gnGameMode
		// unchanged.
		if (rectContainsPointer(mPlayRect, x, y)) {
			GAME_PARAMETER.gnGameMode = GAME_MODE_CONSTANT.Game_Play;
			
			GAME_PARAMETER.gnMenuMode = 1;
		} else if (rectContainsPointer(mScoreRect, x, y)) {
			GAME_PARAMETER.gnGameMode = GAME_MODE_CONSTANT.Game_Score;
		} else if (rectContainsPointer(mSettingRect, x, y)) {
			GAME_PARAMETER.gnGameMode = GAME_MODE_CONSTANT.Game_Setting;
		}
	}

	//判断触摸的区域是否为某一按键
	public boolean rectContainsPointer(Rect rect, int x, int y) {
		return rect.contains(x, y);
	}

	//触摸屏幕的操作
	public boolean TouchProcess(MotionEvent event) {
		int px = (int) event.getX();
		int py = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN://触发该事件的时机为触摸屏幕
			isSelectedBtn(px, py);//判断该触摸点对应哪一个按钮
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP://触发该事件的时机为离开屏幕
			// The mode set by the last down on a button still applies if the finger lifts
			// elsewhere. Score and Setting also pass this test.
			if (GAME_PARAMETER.gnGameMode > GAME_MODE_CONSTANT.Game_To_Menu) {
				GAME_PARAMETER.gnGameState = GAME_MODE_CONSTANT.GS_GAMESTART;
			}
			break;
		case MotionEvent.ACTION_CANCEL://离开屏幕
			break;
		}
		// Returns true in every case.
		return true;
	}
}
