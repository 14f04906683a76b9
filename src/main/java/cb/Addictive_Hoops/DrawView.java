package cb.Addictive_Hoops;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

//绘图类，被综合调用
public class DrawView extends View implements View.OnTouchListener {


	private GameView mGameView;
	private MenuView mMenuView;

	
	boolean mSkipTouchUp = false;

	/**
	 * 构造函数，主要用于设置游戏状态等
	 * @param context
	 * @param rScaleX
	 * @param rScaleY
	 */
	public DrawView(Context context, float rScaleX, float rScaleY) {
		super(context);

		GAME_PARAMETER.gnGameState = GAME_MODE_CONSTANT.GS_MENU;
		GAME_PARAMETER.gnGameMode = 0;

		mMenuView = new MenuView(context.getResources(), rScaleX, rScaleY);// 加载菜单界面参数
		mGameView = new GameView(context, rScaleX, rScaleY,
				GAME_PARAMETER.gnGameMode);// 加载游戏界面参数
	}

	/**
	 * 绘图函数，游戏所需要显示的东西都从这里显示
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// While in the menu state, every frame resets the game. It creates a new Timer, restores
		// the time to gnGameTime and sets the score to 0.
		if (GAME_PARAMETER.gnGameState == GAME_MODE_CONSTANT.GS_MENU) {

			mGameView.restart();//重置游戏

			// 加载并显示菜单界面图片
			mMenuView.MenuDraw(canvas);

			// 新建计时器，重置时间和分数
			mGameView.mTimer = new Timer();

			mGameView.mTime = GAME_MODE_CONSTANT.gnGameTime;
			mGameView.mScore = 0;
			GAME_PARAMETER.gnPlayerCreaseMode = 0;
		} else if (GAME_PARAMETER.gnGameState == GAME_MODE_CONSTANT.GS_GAMESTART) {
			// Setting the flag while away from the menu makes the next menu draw play the slide-in
			// animation.
			mMenuView.gnMenuflag = true;

			// 游戏中的绘图
			mGameView.GameDraw(canvas);
		} else if (GAME_PARAMETER.gnGameState == GAME_MODE_CONSTANT.GS_OPTION) {
			mGameView.GameDraw(canvas);
			mMenuView.gnMenuflag = true;
		}

		// 会导致该view/activity所在的UI thread调用该view的onDraw()方法
		invalidate();

		super.onDraw(canvas);
	}

	/**
	 * Frees the game's sound players when the activity is destroyed.
	 */
	public void release() {
		mGameView.release();
	}

	/**
	 * 屏幕接触函数，游戏所需要的触发也都通过屏幕触发触发
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// mSkipTouchUp is set once GameView.TouchEvent reports that the touch changed the screen.
		// The next ACTION_UP is swallowed so that lifting the finger reaches no handler.
		if (mSkipTouchUp && event.getAction() == MotionEvent.ACTION_UP) {
			mSkipTouchUp = false;
		} else {
			if (GAME_PARAMETER.gnGameState == GAME_MODE_CONSTANT.GS_MENU
					|| GAME_PARAMETER.gnGameState == GAME_MODE_CONSTANT.GS_OPTION) {
				mMenuView.TouchProcess(event);

			} else if (GAME_PARAMETER.gnGameState == GAME_MODE_CONSTANT.GS_GAMESTART) {

				if (mGameView.TouchEvent(event)) {
					mGameView.nStartState = 0;
					mSkipTouchUp = true;
				}

			}

			// 会导致该view/activity所在的UI thread调用该view的onDraw()方法
			invalidate();
		}

		return true;
	}

}
