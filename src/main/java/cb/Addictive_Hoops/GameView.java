/*
 * Runs one basketball-shooting screen. It turns touches into an aim point and throws, steps a
 * small ball physics model once per drawn frame, draws the court and its menu, score and settings
 * screens, and keeps a high-score table in shared preferences. Game-wide state lives in static
 * GAME_PARAMETER fields: TouchEvent and isSelectedBtn change them, and GameDraw reads them to
 * choose what to draw. Physics uses a y-up space 320 high, and every draw flips y with 320 - y. A
 * release sets flags that the next OnPlayDraw turns into a Ball. The first ball counted starts a
 * one-second countdown on mTimer, and when it reaches 0 a tap opens the result screen, where the
 * entry can be saved.
 */
package cb.Addictive_Hoops;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A host calls TouchEvent, GameDraw, restart and release. mTimer is never created in this class,
 * and OnPlayDraw schedules on it, so the host must assign it before the first throw.
 */
public class GameView {
	
	/**
	 * Multiplier for drawn widths only. drawBitmaps takes positions exactly as given.
	 */
	private float 					m_rScaleX;
	/**
	 * Random fractions in [0,1), taken on each release. initBallStart maps them to the next start
	 * point.
	 */
	double							mrndDx;
	double							mrndDy;
	/**
	 * 0 keeps the start marker at its fixed first spot. The first release sets 1, which switches
	 * to the random spot.
	 */
	int				nStartState = 0;
	
	
	/**
	 * Balls in flight. Because the field is private and only restart() creates the list, restart
	 * must run before drawBallMove first adds to it.
	 */
	private ArrayList<Ball>    	m_aryBallObj;

	
	/**
	 * True while a finger is down or moving. It turns on the aim preview.
	 */
	private boolean					gnTouchFlag = false;
	/**
	 * Set by the first release and cleared only by a reset, so balls keep moving during later
	 * touches.
	 */
	private boolean 				gnStartFlag = false;
	/**
	 * One-shot request for drawBallMove to build a ball. It is cleared once the ball is added, so
	 * one release makes one ball.
	 */
	private boolean 				gnObjectAddFlag = false;
	
	private Paint 					mPaint;
	private Paint					mTrackPaint;
	/**
	 * One destination rect shared by every bitmap draw, so drawBitmaps fills all four sides on
	 * each call.
	 */
	Rect            				mDst = new Rect();
	private Resources 				mRes;
	private Context					mcontext;
	
	private Bitmap					mPlay_ground;
	private Bitmap 					mMenuImage;
	private Bitmap 					mBackToMenu;
	private Bitmap					mSetting_Ground_Image;
	private Bitmap					mSound;
	private Bitmap					mVibration;
	private Bitmap					mEnable;
	private Bitmap					mDisable;
	private Bitmap					mBackboard;
	private Bitmap					mBlackImg;
	private Bitmap					mBasket;
	private Bitmap					mBall;
	private Bitmap					mBallShadow;
	private Bitmap					mBallStart;
	private Bitmap					mTarget;
	private Bitmap					mBoard;
	private Bitmap					mPlayAgain_1;
	private Bitmap					mPlayAgain_0;
	private Bitmap					mTimesup_1;
	private Bitmap 					mTimesup_0;
	private Bitmap					mX2;
	private Bitmap					mX3;
	private Bitmap					mYehaa;
	private Bitmap					mWow;
	private Bitmap					mScore_Ground_Image;
	private MediaPlayer 			mAirhornWave;
	private MediaPlayer 			mCanastaWave;
	private MediaPlayer 			mCleanWave;
	private MediaPlayer 			mPipWave;
	private MediaPlayer 			mTableroWave;
	private MediaPlayer 			mYehaaWave;
	
	
	public  Timer 					mTimer;
	private TimerTask 				mTimerTask;
	/**
	 * Aim point in y-up space, taken from the last down or move touch.
	 */
	private PointF					mPt = new PointF();
	/**
	 * Start point for the next throw. drawTargetMove copies it from mPtrand, and SetBallObject
	 * throws from it.
	 */
	private PointF					mPtBallStart = new PointF();
	/**
	 * Start marker position in y-up space, recomputed every frame by initBallStart.
	 */
	private PointF             		mPtrand = new PointF();
	
	
	/**
	 * Animation progress from 0 toward 1, raised by 0.1 per frame inside GameDraw.
	 */
	float							rTransition;
	private Rect            		mBackToMenuRect;
	private Rect            		mTimesupRect;
	private Rect            		mPlayAgainRect;
	
	private Rect					mSoundRect;
	private Rect             		mVibrationRect;
	
	
	/**
	 * Phases of GameDraw's intros. In play, false/false spins the menu out, true/false grows the
	 * court in, and true/true shows the live game. The score and settings screens use nSettingflag
	 * alone.
	 */
	boolean							nSettingflag;
	boolean							nPlaygroundflag;
	/**
	 * Spin as a fraction of a turn, shared by every ball. Each spinning draw adds 0.01, and it
	 * wraps to 0 at 1, so one turn takes 100 such draws.
	 */
	private float 					rRotate;
	
	/**
	 * Seconds left. The timer thread decrements it, and drawing and tap handling read it to detect
	 * the end of play.
	 */
	int								mTime;
	int   			    			mScore;
	/**
	 * Throws, counted when each ball is created. When the count is 1, OnPlayDraw starts the clock.
	 */
	int								mShutCount; 
	int								mGoalCount;
	
	public String					mTime_Text;
	
	public String					mScore_Text;
	
	
	

	private float                    m_rScaleY;
	
	/**
	 * Loads bitmaps and hit boxes, sets up the paints and six sound players, then calls
	 * loadGameScore(1). That call reads the stored entry count into gnPlayer_Number and, when the
	 * count is non-zero, also reads the top entry.
	 */
	public GameView(Context context, float rScaleX, float rScaleY, int nGameMode) {

		m_rScaleX = rScaleX;
		m_rScaleY = rScaleY;

		mcontext = context;
		mRes = context.getResources();

		LoadResource();

		mPaint = new Paint();
		// Smooths bitmaps when they are stretched to scaled sizes.
		mPaint.setFilterBitmap(true);
		mPaint.setAntiAlias(false);
		mTrackPaint = new Paint();
		
		mTrackPaint.setColor(0x88888888);   
		mTrackPaint.setStyle(Paint.Style.STROKE);
		mTrackPaint.setStrokeWidth(2.0f);
		
		// MediaPlayer.create returns players ready to start. release() frees all six.
		mAirhornWave = MediaPlayer.create(context, R.raw.airhorn);
		mCanastaWave = MediaPlayer.create(context, R.raw.canasta);
		mCleanWave	 = MediaPlayer.create(context, R.raw.clean);
		mPipWave = MediaPlayer.create(context, R.raw.pip);
		mTableroWave = MediaPlayer.create(context, R.raw.tablero);
		mYehaaWave	 = MediaPlayer.create(context, R.raw.yehaa);
		
		loadGameScore(1);
	}
	/**
	 * Clears the per-round state: flags, random fractions, counts, balls and intro phase. It
	 * leaves mTime and mScore alone; TouchEvent sets those before calling it.
	 */
	public void restart(){
		gnTouchFlag = false;
		gnStartFlag = false;
		gnObjectAddFlag = false;
		nStartState = 0;
		mrndDx = 0;
		mrndDy = 0;
		
		mShutCount = 0;
		mGoalCount = 0;
		
		// The list is made on first use and cleared on later calls, so the same list object is
		// kept across rounds.
		if(m_aryBallObj==null)
			m_aryBallObj = new ArrayList<Ball>();
		m_aryBallObj.clear();
		
		nSettingflag = false;
		nPlaygroundflag = false;
		rTransition = 0;
		rRotate = 0;
		
		
	}
	
	
	/**
	 * isSelectedBtn runs first and may switch gnGameMode, so a button tap is acted on by the mode
	 * checks below in the same call. Returns true when the touch caused a reset or fell on the
	 * times-up screen, and false for aiming and throwing.
	 */
	public boolean TouchEvent(MotionEvent event) {
		
		int x = (int)event.getX(); 
		int y = (int)event.getY();
		
		isSelectedBtn(x, y);
		
		// Back to menu: restore the full game time, clear the score and crease mode, then reset
		// the round.
		if(GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_To_Menu){
			GAME_PARAMETER.gnGameState = GAME_MODE_CONSTANT.GS_MENU;
			GAME_PARAMETER.gnGameMode = 0;
			GAME_PARAMETER.gnDialogMode = 1;
			mTime = GAME_MODE_CONSTANT.gnGameTime;
			GAME_PARAMETER.gnPlayerCreaseMode = 0;
			mScore = 0;
			gnTouchFlag = false;
			gnStartFlag = false;
			nStartState = 0;
			restart();	
			return true;
		}
		else if(GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Timesup){
			// On the result screen, touches do nothing beyond the button checks above.
			return true;
		}
		else if(GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_reReplay){
			GAME_PARAMETER.gnGameState = GAME_MODE_CONSTANT.GS_GAMESTART;
			GAME_PARAMETER.gnGameMode = GAME_MODE_CONSTANT.Game_Play;
			GAME_PARAMETER.gnDialogMode = 1;
			mTime = GAME_MODE_CONSTANT.gnGameTime;
			GAME_PARAMETER.gnPlayerCreaseMode = 0;
			mScore = 0;
			gnTouchFlag = false;
			gnStartFlag = false;
			nStartState = 0;
			restart();	
			return true;
		}
		
		else{
		// Touch y points down in screen pixels; 320 - y turns it into the physics y-up space. For
		// example, a touch at y 100 aims at height 220.
		if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){
			mPt.x = x;
			mPt.y = 320 - y;
			gnTouchFlag = true;
		}
		// Release: request one ball aimed at mPt from the current start point, and pick fresh
		// fractions for the next start point. drawBallMove builds the ball on the next frame.
		if(event.getAction() == MotionEvent.ACTION_UP){
			gnStartFlag = true;
			gnTouchFlag = false;
			nStartState = 1;
			
			gnObjectAddFlag = true;
			mrndDx = Math.random();
			mrndDy = Math.random(); 
		}
		
		return false;
		}
	}
	
	public boolean rectContainsPointer(Rect rect, int X, int Y){
		return rect.contains(X, Y);
	}
	
	/**
	 * Every test runs on each tap, in this order. Back-to-menu works in any mode and stops the
	 * clock. Sound and vibration toggle only on the settings screen. Play-again is tested before
	 * times-up. Its box lies inside the times-up box, but once it sets Game_reReplay the times-up
	 * test is skipped, so the mode stays reReplay.
	 */
	public void isSelectedBtn(int X ,int Y){
		
		if(rectContainsPointer(mBackToMenuRect, X, Y)){
			GAME_PARAMETER.gnGameMode = GAME_MODE_CONSTANT.Game_To_Menu;
			stopDisplayTimer();
		}
		if(rectContainsPointer(mSoundRect, X, Y)&&GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Setting){
			if(GAME_PARAMETER.gnSound_OptionMode == 1){
				GAME_PARAMETER.gnSound_OptionMode = 0;
			}
			else{
				GAME_PARAMETER.gnSound_OptionMode = 1;
			}
			GAME_PARAMETER.gnGameState = GAME_MODE_CONSTANT.GS_OPTION;
		}
		if(rectContainsPointer(mVibrationRect, X, Y)&&GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Setting){
			if(GAME_PARAMETER.gnVibration_OptionMode == 1){
				GAME_PARAMETER.gnVibration_OptionMode = 0;
			}
			else{
				GAME_PARAMETER.gnVibration_OptionMode = 1;
			}
			
			GAME_PARAMETER.gnGameState = GAME_MODE_CONSTANT.GS_OPTION;
		}
		if( rectContainsPointer(mPlayAgainRect, X, Y)&& mTime == 0&& GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Timesup){
			GAME_PARAMETER.gnGameMode = GAME_MODE_CONSTANT.Game_reReplay;
		}
		// In play with the clock at 0, a tap in the times-up box moves to the result screen.
		if( rectContainsPointer(mTimesupRect, X, Y)&& mTime == 0&& GAME_PARAMETER.gnGameMode != GAME_MODE_CONSTANT.Game_reReplay){
			GAME_PARAMETER.gnGameMode = GAME_MODE_CONSTANT.Game_Timesup;
		}
	    
	}
	
	/**
	 * Replaces the factors used by getScaleX and getScaleY for drawn sizes.
	 */
	public void setScaleDelta(float rX, float rY) {
		m_rScaleX = rX;
		m_rScaleY = rY;
	}

	/**
	 * Truncates toward zero: 25 at scale 1.5 gives 37.
	 */
	public int getScaleX(int nSrc){
		return (int) (nSrc * m_rScaleX);
	}
	
	public int getScaleY(int nSrc){
		return (int) (nSrc * m_rScaleY);
	}
	
	/**
	 * Starts the player for one sound_type constant; any other value plays nothing. The countdown
	 * task also calls this from the timer thread when time runs out.
	 */
	void WavePlay(int wavestep){ 
		switch(wavestep){
		case sound_type.Sound_Airhorn: 
			mAirhornWave.start();
			break;
		case sound_type.Sound_Canasta:
			mCanastaWave.start();
			break;
		case sound_type.Sound_Clean: 
			mCleanWave.start();
			break;
		case sound_type.Sound_Pip: 
			mPipWave.start();
			break;
		case sound_type.Sound_Tablero: 
			mTableroWave.start();
			break;
		case sound_type.Sound_Yehaa:
			mYehaaWave.start();
			break;
		}
	}	
	
	/**
	 * Stretches the whole bitmap into a box. The corner is used as given and only the width and
	 * height are scaled. For example, at scale 2 a 25×24 image at (56,123) fills x 56..106 and y
	 * 123..171.
	 */
	private void drawBitmaps(Canvas canvas, Bitmap bmp, int nX, int nY, int nW, int nH){	
		mDst.left = nX;
		mDst.top = nY;
		mDst.right = nX + getScaleX(nW);
		mDst.bottom = nY + getScaleY(nH);
		canvas.drawBitmap(bmp, null, mDst, mPaint);
	}
	
	/**
	 * Modes 2, 4 and 5 open with an animation driven by rTransition. It grows by 0.1 each frame,
	 * so a transition lasts about ten frames.
	 */
	public void GameDraw(Canvas canvas) {
		
		// Play and times-up share one intro: the menu spins out over black, the court spins in,
		// then the live game is drawn.
		if(GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Play||GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Timesup){
			if(nSettingflag==false&&nPlaygroundflag==false){
				drawBitmaps(canvas, mBlackImg, 0, 0, Coordinate.ScaleX, Coordinate.ScaleY);
				// The rotation is not undone here, so the rest of this frame is drawn on the
				// rotated canvas.
				canvas.rotate(360*rTransition,240,160);
				// The menu shrinks toward the center while it spins. At rTransition 0.5 it is 264
				// wide at x 108.
				drawBitmaps(canvas, mMenuImage, (int)(216.0*rTransition), (int)(144.0*rTransition), (int)(480*(1-0.9*rTransition)), (int)(320*(1-0.9*rTransition)));
	            
				rTransition = rTransition + 0.1f; 
	            if(rTransition >= 1.0f){
	            	nSettingflag = true;
	            	// Reset so the court phase also starts from 0.
	            	rTransition = 0.0f;
	            	}
	            }
	            else if(nPlaygroundflag== false&&nSettingflag==true){
	            	drawBitmaps(canvas, mBlackImg, 0, 0, Coordinate.ScaleX, Coordinate.ScaleY);
					canvas.rotate(360*rTransition,240,160);
	            	// The court grows from the centre. At rTransition 0.5 it is 216×144 at
	            	// (132,88); at 1 it is 432×288 at (24,16).
	            	drawBitmaps(canvas, mPlay_ground, (int)(240*(1-0.9*rTransition)), (int)(160*(1-0.9*rTransition)), (int)(432.0*rTransition),(int)(288.0*rTransition));
	            	rTransition = rTransition + 0.1f; 
	            	if(rTransition >= 1.0f){
		            	// rTransition is not reset here because the live phase does not read it.
		            	nPlaygroundflag = true;
		            	}
	            }
	            else{
	            	drawBitmaps(canvas, mPlay_ground, 0, 0, Coordinate.ScaleX, Coordinate.ScaleY);
	            	drawBitmaps(canvas, mBackToMenu, Coordinate.BackToMenu_left, Coordinate.BackToMenu_top, Coordinate.BackToMenu_width, Coordinate.BackToMenu_height);
	            	// The basket sits at y-up height 197, flipped to screen y 123.
	            	drawBitmaps(canvas, mBasket, 56, 320-197, 25, 24);
	            	drawBitmaps(canvas, mBoard, Coordinate.TimeBoard_left, Coordinate.TimeBoard_top, Coordinate.TimeBoard_width, Coordinate.TimeBoard_height);
	            	drawBitmaps(canvas, mBoard, Coordinate.ScoreBoard_left, Coordinate.ScoreBoard_top, Coordinate.ScoreBoard_width, Coordinate.ScoreBoard_height);
	            	OnPlayDraw(canvas);
	            }
		}
		else if(GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_reReplay){
			drawBitmaps(canvas, mScore_Ground_Image,0, 0, Coordinate.ScaleX, Coordinate.ScaleY);
			drawBitmaps(canvas, mBackToMenu, Coordinate.BackToMenu_left, Coordinate.BackToMenu_top, Coordinate.BackToMenu_width, Coordinate.BackToMenu_height);
			drawBitmaps(canvas, mPlayAgain_0, 150, 200, 200, 100);
		}
		else if(GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Score){
			// The menu slides up off the top while the score screen rises from the bottom. At
			// rTransition 0.3 the score screen's top is at 224 and the menu's at -96.
			if(nSettingflag==false){
				drawBitmaps(canvas, mMenuImage, 0, 0+(int)(-320*rTransition), Coordinate.ScaleX, Coordinate.ScaleY);
				drawBitmaps(canvas, mScore_Ground_Image, 0, 0+(int)(320*(1-rTransition)), Coordinate.ScaleX, Coordinate.ScaleY);
				drawBitmaps(canvas, mBackToMenu, Coordinate.BackToMenu_left, Coordinate.BackToMenu_top+(int)(320*(1-rTransition)), Coordinate.BackToMenu_width, Coordinate.BackToMenu_height);
	            
				rTransition = rTransition + 0.1f; 
	            if(rTransition >= 1.0f) nSettingflag = true;
	        }
	        else{         
	        	drawBitmaps(canvas, mScore_Ground_Image,0, 0, Coordinate.ScaleX, Coordinate.ScaleY);
	        	drawBitmaps(canvas, mBackToMenu, Coordinate.BackToMenu_left, Coordinate.BackToMenu_top, Coordinate.BackToMenu_width, Coordinate.BackToMenu_height);
	            
	            // With no stored entries the table is not drawn.
	            if(GAME_PARAMETER.gnPlayer_Number != 0){
		            printHighScore(canvas);
		        }
	        }
		}
		else if(GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Setting){
			// The settings screen and all its controls slide in from the right, offset by
			// 480*(1-rTransition), while the menu slides out to the left. Each toggle shows
			// mEnable for 1 and mDisable otherwise.
			if(nSettingflag==false){
				drawBitmaps(canvas, mMenuImage, 0+(int)(-480*rTransition), 0, Coordinate.ScaleX, Coordinate.ScaleY);
				drawBitmaps(canvas, mSetting_Ground_Image, 0+(int)(480*(1-rTransition)), 0, Coordinate.ScaleX, Coordinate.ScaleY);
				drawBitmaps(canvas, mBackToMenu, Coordinate.BackToMenu_left+(int)(480*(1-rTransition)), Coordinate.BackToMenu_top, Coordinate.BackToMenu_width, Coordinate.BackToMenu_height);
				drawBitmaps(canvas, mSound, 80+(int)(480*(1-rTransition)), 90, 150, 60);
				drawBitmaps(canvas, mVibration, 40+(int)(480*(1-rTransition)), 170, 190, 60);
				if(GAME_PARAMETER.gnSound_OptionMode==1){
					drawBitmaps(canvas, mEnable, Coordinate.Option_left+(int)(480*(1-rTransition)), Coordinate.Option_top1, Coordinate.Option_width, Coordinate.Option_height);
				}
				else{	
					drawBitmaps(canvas, mDisable, Coordinate.Option_left+(int)(480*(1-rTransition)), Coordinate.Option_top1, Coordinate.Option_width, Coordinate.Option_height);
				}
				if(GAME_PARAMETER.gnVibration_OptionMode==1){
					drawBitmaps(canvas, mEnable, Coordinate.Option_left+(int)(480*(1-rTransition)), Coordinate.Option_top2, Coordinate.Option_width, Coordinate.Option_height);
				}
				else{
					drawBitmaps(canvas, mDisable, Coordinate.Option_left+(int)(480*(1-rTransition)), Coordinate.Option_top2, Coordinate.Option_width, Coordinate.Option_height);
				}
				
				rTransition = rTransition + 0.1f; 
	            if(rTransition >= 1.0f){
	            	nSettingflag = true;
	            	
	            }
	        }
	        else{         
	        	drawBitmaps(canvas, mSetting_Ground_Image,0, 0, Coordinate.ScaleX, Coordinate.ScaleY);
	        	drawBitmaps(canvas, mBackToMenu, Coordinate.BackToMenu_left, Coordinate.BackToMenu_top, Coordinate.BackToMenu_width, Coordinate.BackToMenu_height);
				drawBitmaps(canvas, mSound, 80, 90, 150, 60);
				drawBitmaps(canvas, mVibration, 40, 170, 190, 60);
				
				if(GAME_PARAMETER.gnSound_OptionMode==1){
					drawBitmaps(canvas, mEnable, Coordinate.Option_left, Coordinate.Option_top1, Coordinate.Option_width, Coordinate.Option_height);
				}
				else{	
					drawBitmaps(canvas, mDisable, Coordinate.Option_left, Coordinate.Option_top1, Coordinate.Option_width, Coordinate.Option_height);
				}
				if(GAME_PARAMETER.gnVibration_OptionMode==1){
					drawBitmaps(canvas, mEnable, Coordinate.Option_left, Coordinate.Option_top2, Coordinate.Option_width, Coordinate.Option_height);
				}
				else{
					drawBitmaps(canvas, mDisable, Coordinate.Option_left, Coordinate.Option_top2, Coordinate.Option_width, Coordinate.Option_height);
				}
	        }
		}
		
	}
	
	/**
	 * Draws the seconds left, centred at (340,30); the count turns red at 10 and below. It changes
	 * mPaint's text settings, and the bitmap draws share that paint.
	 */
	public void printTime(Canvas canvas){
		mPaint.setStrokeWidth(3.0f);
		mPaint.setTextAlign(Paint.Align.CENTER);
		if(mTime > 10){
		mPaint.setColor(Color.WHITE);
		}
		else{
			mPaint.setColor(Color.RED);
		}
		mPaint.setFakeBoldText(true);
		mPaint.setTextSize(16);
		mPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
		canvas.drawText(String.format("%d", mTime), 340, 30, mPaint);
	}
	
	public void printScore(Canvas canvas){
		mPaint.setStrokeWidth(3.0f);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.WHITE);
		mPaint.setFakeBoldText(true);
		mPaint.setTextSize(16);
		mPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
		canvas.drawText(String.format("%d", mScore), 425, 30, mPaint);
	}
	
	/**
	 * Draws a header at y 70, then one row per stored entry, 35 pixels apart. Each row reloads its
	 * entry from preferences into the GAME_PARAMETER fields, on every call, replacing what those
	 * fields held, including the stats of a game that just ended.
	 */
	public void printHighScore(Canvas canvas){
		mPaint.setStrokeWidth(3.0f);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.BLUE);
		mPaint.setFakeBoldText(true);
		mPaint.setTextSize(16);
		mPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
		canvas.drawText(GAME_MODE_CONSTANT.gnName_Text, 70, 70 , mPaint);
		canvas.drawText(GAME_MODE_CONSTANT.gnShoot_Text, 200, 70, mPaint);
		canvas.drawText(GAME_MODE_CONSTANT.gnScore_Text, 300, 70, mPaint);
		canvas.drawText(GAME_MODE_CONSTANT.gnAccuaracy_Text, 400, 70, mPaint);
		
		mPaint.setColor(Color.RED);
		
		
		for(int i = 1; i<GAME_PARAMETER.gnPlayer_Number+1; i++){
			loadGameScore(i);
			canvas.drawText(GAME_PARAMETER.gnName, 70, 70 + i*35, mPaint);
			canvas.drawText(new Integer(GAME_PARAMETER.gnShoot).toString(), 200, 70 + i*35, mPaint);
			canvas.drawText(new Integer(GAME_PARAMETER.gnScore).toString(), 300, 70 + i*35, mPaint);
			// Accuracy prints through its floating toString, so 75 shows as 75.0%.
			canvas.drawText(new Float(GAME_PARAMETER.gnAccuaracy).toString()+"%", 400, 70 + i*35, mPaint );
		}
	}
	
	
	
	
	
	/**
	 * Runs every frame of the live game. It starts the clock when needed, then draws by state: the
	 * game while time remains, the times-up banner at 0, and the result screen once the banner has
	 * been tapped.
	 */
	public void OnPlayDraw(Canvas canvas) {
		
		// The clock starts on the frame after the first ball is counted. The null test keeps it
		// from being scheduled again each frame.
		if(mShutCount == 1 && mTimerTask == null){
		    mTimerTask = new TimerTask() {
		        // Runs on mTimer's thread once a second. The delay is 0, so the first tick comes
		        // right away and takes one second off at once.
		        public void run() {

		        	if(mTime > 0){
		        		mTime--;
		        		if(mTime == 0 && GAME_PARAMETER.gnSound_OptionMode == 1){
		        			WavePlay(sound_type.Sound_Airhorn);
		        		}		        			
		            }
		        	
		        }
		    };
		    mTimer.schedule(mTimerTask, 0, 1000);
		}
		
		
		if( mTime > 0 && GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Play) {
				printTime(canvas);
				printScore(canvas);
				
				initBallStart(canvas); 
				
				if(gnTouchFlag ){
					drawTargetMove(canvas);
				}
				if(gnStartFlag ){
					drawBallMove(canvas);
				}
			
		return;
		}
		else if( mTime == 0 && GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Play){
			// Cancels the task so the clock stays at 0. The banner then waits for a tap in the
			// times-up box.
			stopDisplayTimer();	
			printTime(canvas);
			printScore(canvas);
			drawBitmaps(canvas, mTimesup_1, 100, 100, 300, 200);
			
		}
		if( GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Timesup){
			// The round's stats are copied into GAME_PARAMETER every frame; saveGameScore stores
			// them from there.
			GAME_PARAMETER.gnShoot = mShutCount;
			GAME_PARAMETER.gnScore = mScore;
			float rAccuracy = mGoalCount/(float)mShutCount;
			// The int cast covers only rAccuracy*10000, so the result is whole percent, truncated.
			// For 2 of 3, 0.6667 gives 6666, which gives 66. With no shots, 0/0 is NaN, and the
			// cast turns it into 0.
			GAME_PARAMETER.gnAccuaracy = (int) (rAccuracy*10000)/100;
			printTime(canvas);
			printScore(canvas);
			drawBitmaps(canvas, mTimesup_0, 100, 100, 300, 200);
			// This full-screen image is drawn after the banner and covers it.
			drawBitmaps(canvas, mScore_Ground_Image,0, 0, Coordinate.ScaleX, Coordinate.ScaleY);
			drawBitmaps(canvas, mBackToMenu, Coordinate.BackToMenu_left, Coordinate.BackToMenu_top, Coordinate.BackToMenu_width, Coordinate.BackToMenu_height);
			drawBitmaps(canvas, mPlayAgain_1, 150, 200, 200, 100);
			if(GAME_PARAMETER.gnPlayerCreaseMode != 0){
				// OK sets 1: the entry is saved on the first frame only, then 2 just shows the table.
				if(GAME_PARAMETER.gnPlayerCreaseMode == 1)
					saveGameScore(GAME_PARAMETER.gnPlayer_Number);
				GAME_PARAMETER.gnPlayerCreaseMode = 2;
				printHighScore(canvas);
			}
			
		return;
		}
		
		
	}
	
	
	/**
	 * Stops the clock, which may still play the airhorn, and frees the six sound players. The
	 * activity calls it when it is destroyed.
	 */
	public void release(){
		stopDisplayTimer();
		mAirhornWave.release();
		mCanastaWave.release();
		mCleanWave.release();
		mPipWave.release();
		mTableroWave.release();
		mYehaaWave.release();
	}
	
	/**
	 * Cancels only the task, not mTimer, and clears the field so OnPlayDraw can schedule a new
	 * one. With no task it does nothing.
	 */
	private synchronized void stopDisplayTimer() {     
	    if (mTimerTask != null) {
	        mTimerTask.cancel();
	        mTimerTask = null;
	    }
	}
	
	/**
	 * Draws the target centred on the aim point and a preview curve from the target to the start
	 * point, made of one-unit x steps. It also copies mPtrand into mPtBallStart, which is where
	 * the next ball will start.
	 */
	private void drawTargetMove(Canvas canvas){
		mPtBallStart.set(mPtrand); 
		float rw = mPt.x - mPtBallStart.x;
		float rh = mPt.y - mPtBallStart.y;
		float rw_abs = Math.abs(rw);
		float rh_abs = Math.abs(rh);
		// The target's width also sets its vertical offset.
		drawBitmaps(canvas, mTarget, (int)(mPt.x-(mTarget.getWidth()/2)), 320-(int)(mPt.y+(mTarget.getWidth()/2)), mTarget.getWidth(), mTarget.getHeight() );

        // Clamped to at least 1, so the division below stays finite when the aim is level with the
        // start or straight above it.
        if(rw_abs < 1) rw_abs = 1;
        if(rh_abs < 1) rh_abs = 1;
          
        float rpDx0 = mPt.x;
        float rpDy0 = mPt.y;
        
        float rCx = mPt.x;
        float rCy = mPtBallStart.y;
        
        // parabolic trajectory preview from the target back toward the ball start
        float a = rh_abs / (rw_abs * rw_abs);
        
        // Each step moves one unit in x toward the start. With the target above, y follows startY
        // + h - i²a, from the target down to the start; below, a linear term keeps both ends on
        // the two points. For example, start (250,120) and target (350,200) give w 100, h 80 and a
        // 0.008, so at i 50 the point is (300,180).
        for(int i = 0; i < rw_abs; i++){
        	float rpDx1;
        	if(rw < 0)
        		rpDx1 = rCx + i;
        	else
        		rpDx1 = rCx - i;
        	
        	float rpDy1;
        	if(rh > 0)
        		rpDy1 = rCy + (rh_abs - i * i * a);
        	else
        		rpDy1 = rCy - (i * i * a + rh_abs) + i * 2 * rh_abs / rw_abs;
        	
        	// The points are y-up, so both ends are flipped for the screen.
        	canvas.drawLine( rpDx0, 320.0f - rpDy0, rpDx1, 320.0f - rpDy1, mTrackPaint);
        	
        	rpDx0 = rpDx1;
        	rpDy0 = rpDy1;
		}
       
	}
	
	/**
	 * Builds the pending ball, then steps and draws every ball, scores goals, draws shadows and
	 * drops old balls. Last, it pushes apart any two balls that overlap.
	 */
	private void drawBallMove(Canvas canvas){
		if(gnObjectAddFlag){
			Ball pObj = new Ball();
			pObj.InitObject();
			pObj.SetBallObject();
			m_aryBallObj.add(pObj);
			gnObjectAddFlag = false;
			// Counted when created, so every release is a shot whether or not it scores.
			mShutCount++;
		}
		int nSize = m_aryBallObj.size();
		
		for(int i = 0; i < nSize; i++){
			Ball pObj = m_aryBallObj.get(i);
			pObj.DoneStep(canvas);
			// GoalTrue stops a ball from scoring twice. A throw released at x above 340 scores 3;
			// any other throw scores 2.
			if(pObj.isGoal && pObj.GoalTrue == false){
                pObj.GoalTrue = true;
                if(pObj.fpStart.x > 340) {
                	mScore = mScore + 3;
                	pObj.isGoal = false;
                	drawBitmaps(canvas, mYehaa, 55, 120, mYehaa.getWidth(), mYehaa.getHeight());
                	drawBitmaps(canvas, mX3, 140, 20, mX3.getWidth(), mX3.getHeight());
                	if(GAME_PARAMETER.gnSound_OptionMode==1){
                		WavePlay(sound_type.Sound_Yehaa);
                	}
                	
                }
                else {
                	mScore = mScore + 2;
                	drawBitmaps(canvas, mX2, 140, 20, mX2.getWidth(), mX2.getHeight());
                	drawBitmaps(canvas, mWow, 55, 120, mWow.getWidth(), mWow.getHeight());
                	if(GAME_PARAMETER.gnSound_OptionMode==1){
                		WavePlay(sound_type.Sound_Clean);
                	}
                	pObj.isGoal = false;
                }
                printScore(canvas);
                mGoalCount++;
                drawBitmaps(canvas, mBasket, 56, 320-197, 25, 24);
                
			} 
			
			// The shadow stays on a fixed ground line and shifts left as the ball rises. The math
			// is integer, so a ball at (300,93) casts its shadow at x 300 - 60*4/3 = 220.
			int nShadowX = (int)pObj.Pos.x - (int)(pObj.Pos.y - 33)*4/3;
			int nShadowY = 30;
			
			drawBitmaps(canvas, mBallShadow, nShadowX, 320-nShadowY, mBallShadow.getWidth(), mBallShadow.getHeight());
			
			
			// Balls are dropped once more than 10 seconds of the clock have passed since they were
			// thrown. i steps back, so the ball that moves into slot i is still drawn this frame.
			if(pObj.starttime - mTime > 10) {
				m_aryBallObj.remove(i--);
				nSize = m_aryBallObj.size();
			}
		}
		
		// Collision pass over the balls that remain. Each pair is tested once.
		int nSize2 = m_aryBallObj.size();
		for(int i = 0; i < nSize2; i++)
		{ 
			Ball pobj = m_aryBallObj.get(i);
			int j = i + 1;
			while(nSize2 > j){
				Ball pobj2 = m_aryBallObj.get(j);
				float dx = pobj2.Pos.x - pobj.Pos.x;
				float dy = pobj2.Pos.y - pobj.Pos.y;
				float distance = (float)Math.sqrt((dx*dx + dy*dy));

				// Each pair is taken once. A zero distance, two balls at one point, is skipped to
				// avoid dividing by zero.
				if(!(distance <= 0)){
					// Two balls overlap when their centres are closer than the ball bitmap's
					// height, which serves as the diameter.
					float diff = (distance - mBall.getHeight());
					dx = dx/distance;
					dy = dy/distance;
					
					if(diff < 0){
						
						PointF pt = new PointF();
						pt.set(pobj.Pos);
						
						PointF pt2 = new PointF();
						pt2.set(pobj2.Pos);
						
						// Each ball moves half the overlap away from the other along the line
						// between them. For example, with diameter 20 at distance 16, diff is -4,
						// each ball moves 2, and they end 20 apart.
						pt.x = pt.x + dx*diff*0.5f;
						pt.y = pt.y + dy*diff*0.5f;
						
					
						pt2.x = pt2.x - dx*diff*0.5f;
						pt2.y = pt2.y - dy*diff*0.5f;
                        
                        pobj.Pos = pt;
                        pobj2.Pos = pt2;
                        
                        // Vx is signed, so the mix depends on whether the two x speeds share a
                        // sign. pobj2's line reads pobj's already-changed Vx, so the two lines
                        // depend on their order.
                        if(pobj.Vx*pobj2.Vx >= 0){
							pobj.Vx += pobj2.Vx*dx*0.5f;
							pobj2.Vx -= pobj.Vx*dx*0.5f;
						}
						else{
							pobj.Vx -= pobj2.Vx*dx*0.5f;
							pobj2.Vx += pobj.Vx*dx*0.5f;
						}
						// Vy is a speed whose sign lives in direction, so this same-sign test uses
						// direction instead.
						if(pobj.direction*pobj2.direction >= 0){
							pobj.Vy += pobj2.Vy*dy*0.5f;
							pobj2.Vy -= pobj.Vy*dy*0.5f;
						}
						else{
							pobj.Vy -= pobj2.Vy*dy*0.5f;
							pobj2.Vy += pobj.Vy*dy*0.5f;
						}
					}
				}
				j++;
			}

		}

	}
	
	/**
	 * Places the start marker at (250,120) before the first release, and after that from the
	 * stored fractions, giving x 150..450 and y 70..195. For example, 0.5 and 0.2 give (300,170).
	 * The fractions change only on release, so the marker stays put between throws.
	 */
	private void initBallStart(Canvas canvas){ 
		
		if(nStartState == 0){
			mPtrand.x = 250;	
			mPtrand.y = 120;
		}
			
		else if(nStartState == 1){
					
			float rx = 300;
			float ry = 125;
			
			int ix = (int)Math.round(mrndDx * rx);
			int iy = (int)Math.round(mrndDy * ry);
			
			mPtrand.x = ix + 150;
			mPtrand.y = 195 - iy;
			
		}	
		drawBitmaps(canvas, mBallStart, (int)mPtrand.x-(mBallStart.getWidth()/2), 320-(int)mPtrand.y-(mBallStart.getHeight()/2), mBallStart.getWidth(), mBallStart.getHeight());
	}
	
	/**
	 * Reads the stored count into gnPlayer_Number and, when it is non-zero, entry nplayer into the
	 * GAME_PARAMETER fields. Keys are an id plus the entry number, such as gnScore_id + "3". When
	 * the count is 0 it returns false and leaves the entry fields as they were.
	 */
	private boolean loadGameScore(int nplayer)
	{
		SharedPreferences prefs = mcontext.getSharedPreferences("play_score", 0);
		GAME_PARAMETER.gnPlayer_Number = prefs.getInt(GAME_PARAMETER.gnPlayer_Number_id, 0);
		if(GAME_PARAMETER.gnPlayer_Number == 0){
			return false;
		}		
		
		GAME_PARAMETER.gnName = prefs.getString(GAME_PARAMETER.gnName_id+new Integer(nplayer).toString(), "false");
		GAME_PARAMETER.gnShoot = prefs.getInt(GAME_PARAMETER.gnShoot_id+new Integer(nplayer).toString(), 0);
		GAME_PARAMETER.gnScore = prefs.getInt(GAME_PARAMETER.gnScore_id+new Integer(nplayer).toString(), 0);
		GAME_PARAMETER.gnAccuaracy = prefs.getFloat(GAME_PARAMETER.gnAccuaracy_id+new Integer(nplayer).toString(), 0);
		
		return true;
		
	}
	
	/**
	 * nplayer is the slot for the new entry, equal to the new count; the stats come from the
	 * GAME_PARAMETER fields. The table keeps four at most, so slot 5 is pulled back to 4. Entries
	 * 1..nplayer-1 are scanned in order, and the new entry goes in at the first one it beats. If
	 * it beats none, it is written at nplayer, which with four stored replaces the fourth.
	 */
	private boolean saveGameScore(int nplayer){
		SharedPreferences prefs = mcontext.getSharedPreferences("play_score", 0);
		SharedPreferences.Editor editor = prefs.edit(); 
		
		String sname;
		int nscore, nshoot;
		float naccuarency;
		int i = 0;
		int nreturn = 0;
		
		if(nplayer == 5){
			nplayer = nplayer - 1;
			GAME_PARAMETER.gnPlayer_Number = GAME_PARAMETER.gnPlayer_Number - 1;
		}
		  
		// Copied out first, because each loadGameScore in the loop overwrites these fields.
		sname = GAME_PARAMETER.gnName;
		nscore = GAME_PARAMETER.gnScore;
		nshoot = GAME_PARAMETER.gnShoot;
		naccuarency = GAME_PARAMETER.gnAccuaracy;
		
		for(i = 1; i<GAME_PARAMETER.gnPlayer_Number; i++){
			loadGameScore(i);
			// loadGameScore set the stored count; the loop, reSaveGameScore and the count below want the new one.
			GAME_PARAMETER.gnPlayer_Number = nplayer;
			// Strictly greater, so a tied score lands below the stored entry.
			if(nscore > GAME_PARAMETER.gnScore) {
				 
				reSaveGameScore(i, sname, nshoot, nscore, naccuarency);
				
				nreturn = 1;
				break;
			}
			
		}
		// Appended entry, written together with the count. The commit below also runs after an
		// insert, when this editor holds no changes.
		if(nreturn == 0){	
			editor.putString(GAME_PARAMETER.gnName_id+new Integer(nplayer).toString(), sname);
			editor.putInt(GAME_PARAMETER.gnShoot_id+new Integer(nplayer).toString(), nshoot);
			editor.putInt(GAME_PARAMETER.gnScore_id+new Integer(nplayer).toString(), nscore);
			editor.putFloat(GAME_PARAMETER.gnAccuaracy_id+new Integer(nplayer).toString(), naccuarency);

			
			editor.putInt(GAME_PARAMETER.gnPlayer_Number_id, GAME_PARAMETER.gnPlayer_Number);
		}
		editor.commit();
		
		return true;
	}
	
	/**
	 * gnPlayer_Number holds the new count. Copies from the slot below it downward, so each entry
	 * from nplay on moves to i + 1 before its own slot is overwritten; with four stored, the
	 * last one drops out. Then it writes the new entry at nplay.
	 */
	private void reSaveGameScore(int nplay,String sname, int nshoot, int nscore, float naccuarency){
		
		SharedPreferences prefs = mcontext.getSharedPreferences("play_score", 0);
		SharedPreferences.Editor editor = prefs.edit(); 
		
		String mName;
		int nPlayer_Number = GAME_PARAMETER.gnPlayer_Number;
		
		
		for (int i = nPlayer_Number - 1; i >= nplay; i--){
			mName = prefs.getString(GAME_PARAMETER.gnName_id+new Integer(i).toString(), "false");
			int mShoot = prefs.getInt(GAME_PARAMETER.gnShoot_id+new Integer(i).toString(), 0);
			int mScore = prefs.getInt(GAME_PARAMETER.gnScore_id+new Integer(i).toString(), 0);
			float mAccuracy = prefs.getFloat(GAME_PARAMETER.gnAccuaracy_id+new Integer(i).toString(), 0);
			
		
			
			editor.putString(GAME_PARAMETER.gnName_id+new Integer(i + 1).toString(), mName);
			editor.putInt(GAME_PARAMETER.gnShoot_id+new Integer(i + 1).toString(), mShoot);
			editor.putInt(GAME_PARAMETER.gnScore_id+new Integer(i + 1).toString(), mScore);
			editor.putFloat(GAME_PARAMETER.gnAccuaracy_id+new Integer(i + 1).toString(), mAccuracy);
			editor.commit();
			
			}
		editor.putString(GAME_PARAMETER.gnName_id+new Integer(nplay).toString(), sname);
		editor.putInt(GAME_PARAMETER.gnShoot_id+new Integer(nplay).toString(), nshoot);
		editor.putInt(GAME_PARAMETER.gnScore_id+new Integer(nplay).toString(), nscore);
		editor.putFloat(GAME_PARAMETER.gnAccuaracy_id+new Integer(nplay).toString(), naccuarency);
		editor.putInt(GAME_PARAMETER.gnPlayer_Number_id, GAME_PARAMETER.gnPlayer_Number);
        editor.commit();
		
	}
	
	
	/**
	 * Decodes every bitmap and builds the touch boxes. The boxes are fixed screen pixels and are
	 * not scaled the way drawn sizes are. The play-again box (150..350, 200..300) lies inside the
	 * times-up box (100..400, 150..300).
	 */
	public void LoadResource() {
		mPlay_ground = BitmapFactory.decodeResource(mRes, R.drawable.play_ground);
		mScore_Ground_Image = BitmapFactory.decodeResource(mRes, R.drawable.score_ground);
		mSetting_Ground_Image = BitmapFactory.decodeResource(mRes, R.drawable.setting_ground);
		mMenuImage = BitmapFactory.decodeResource(mRes, R.drawable.menu_ground);
		mBlackImg = BitmapFactory.decodeResource(mRes, R.drawable.black);
		mBackToMenu = BitmapFactory.decodeResource(mRes, R.drawable.backtomenu);	
		mBall = BitmapFactory.decodeResource(mRes, R.drawable.ball);
		mBallStart = BitmapFactory.decodeResource(mRes, R.drawable.ballstart);
		mBallShadow = BitmapFactory.decodeResource(mRes, R.drawable.ballshadow);
		mBasket = BitmapFactory.decodeResource(mRes, R.drawable.basket);
		mBoard = BitmapFactory.decodeResource(mRes, R.drawable.board);
		mSound = BitmapFactory.decodeResource(mRes, R.drawable.sound);
		mVibration = BitmapFactory.decodeResource(mRes, R.drawable.vibration);
		mEnable = BitmapFactory.decodeResource(mRes, R.drawable.enable);
		mDisable = BitmapFactory.decodeResource(mRes, R.drawable.disable);
		
		mBackboard = BitmapFactory.decodeResource(mRes, R.drawable.backboard);
		mPlayAgain_1 = BitmapFactory.decodeResource(mRes, R.drawable.playagain);
		mPlayAgain_0 = BitmapFactory.decodeResource(mRes, R.drawable.enclosing);
		mTimesup_1 = BitmapFactory.decodeResource(mRes, R.drawable.timesup);
		mTimesup_0 = BitmapFactory.decodeResource(mRes, R.drawable.timesup_en);
		mTarget = BitmapFactory.decodeResource(mRes, R.drawable.target);
        mX2 = BitmapFactory.decodeResource(mRes, R.drawable.x2);
		mX3 = BitmapFactory.decodeResource(mRes, R.drawable.x3);
		mYehaa = BitmapFactory.decodeResource(mRes, R.drawable.yehaa);
		mWow = BitmapFactory.decodeResource(mRes, R.drawable.wow);
		
		mBackToMenuRect = new Rect();
		mBackToMenuRect.left = 5;
		mBackToMenuRect.top = 5;
		mBackToMenuRect.right = 92;
		mBackToMenuRect.bottom = 48;
		
		mSoundRect = new Rect();
		mSoundRect.left = 320;
		mSoundRect.top = 40;
		mSoundRect.right = (mSoundRect.left+50);
		mSoundRect.bottom = (mSoundRect.top+120 );
		
		mVibrationRect = new Rect();
		mVibrationRect.left = 320;
		mVibrationRect.top = 170;
		mVibrationRect.right = (mVibrationRect.left+50);
		mVibrationRect.bottom = (mVibrationRect.top+120 );
		
		mTimesupRect = new Rect();
		mTimesupRect.left = 100;
		mTimesupRect.top = 150;
		mTimesupRect.right = 400;
		mTimesupRect.bottom = 300;
		
		mPlayAgainRect = new Rect();
		mPlayAgainRect.left = 150;
		mPlayAgainRect.top = 200;
		mPlayAgainRect.right = 350;
		mPlayAgainRect.bottom = 300;
		
	}
	
    
 	/**
 	 * One thrown ball with its own speed and goal flags.
 	 */
 	class Ball {
		
		/**
		 * Release point, used to decide between 2 and 3 points.
		 */
		PointF	fpStart = new PointF();
	    /**
	     * Draw position. Until DoneStep copies Pos into it, it still holds the previous step's
	     * position, which checkHitPosition compares with Pos to tell which way the ball moved.
	     */
	    PointF  fpCurrent = new PointF();
	    /**
	     * Physics position in y-up space.
	     */
	    PointF  Pos = new PointF();
	    
	    /**
	     * +1 while rising, -1 while falling. Vy is the speed along it, and the apex check in
	     * CheckPosition resets Vy to 0 whenever it drops to or below 0.
	     */
	    int		direction;
	    /**
	     * GoalPossible_1 is set once the ball has been at or above 197 + 10 with x between 55 and
	     * 90. GoalPossible_2 is set once its centre has been in the box x 55..79, y-up 124..148. A
	     * goal needs the first and not the second.
	     */
	    int 	GoalPossible_1;
	    int 	GoalPossible_2;
		float 	Vx, Vy;
		/**
		 * Steps per simulated second: each step applies a sixtieth of the velocities and of
		 * gravity.
		 */
		float 	fTimePlus;
		int		starttime;
		boolean isGoal = false;
		boolean GoalTrue = false;
		
		int 	nt = 0;

		/**
		 * Zeroes motion and goal tracking. SetBallObject fills them in afterwards, so drawBallMove
		 * calls both, in that order.
		 */
		void InitObject(){
			fpStart.set(0, 0);
		    fpCurrent.set(0, 0);
		    Vx = 0; 
		    Vy = 0;
		    fTimePlus = 0;
		    starttime = 0;
		    
		    Pos.set(0,0);
		    GoalPossible_1 = 0;
		    GoalPossible_2 = 0;
		}

		/**
		 * Gravity is 2000 units/s². t is the time to fall |dy|, and Vx covers dx in that time,
		 * capped at ±1000; released level with the start (t 0), Vx is 0. An upward shot gets
		 * Vy = g·t, so it peaks at the target height. For dy 80 and dx 100, t is 0.283, Vy is 566
		 * and Vx is 354.
		 */
		void SetBallObject(){
			float t;
			isGoal = false;
			starttime = mTime; 
			fpStart.set(mPtBallStart);
			Pos.set(mPtBallStart); 
			fTimePlus = 60; 
			float dy = (mPt.y) - mPtBallStart.y;
			float dx = (mPt.x) - mPtBallStart.x;
			
			if(mPt.y > mPtBallStart.y)
				direction = 1;
			else
				direction = -1;
            
			t = (float)Math.sqrt((2*Math.abs(dy)/GAME_PARAMETER.Game_G));
			
			if(t <= 0 )
			 Vx = 0;
			else
				Vx = dx / t;
			
			if(Math.abs(Vx) > GAME_PARAMETER.Limit_Vx) 
				Vx = GAME_PARAMETER.Limit_Vx * Math.abs(Vx) / Vx;
			
            if(direction > 0 )
            	Vy = GAME_PARAMETER.Game_G * t;
            else
            	Vy = 0 ;
            
        }
		
		/**
		 * Moves the ball by a sixtieth of its velocity, lets CheckPosition handle goals, bounces
		 * and hits, applies gravity along the current direction, then draws. Gravity comes after
		 * CheckPosition, so a bounce reverses direction before the speed changes.
		 */
		void DoneStep(Canvas canvas){
			
			
			float r = 10;
			Pos.x = Pos.x + Vx / fTimePlus ;
			Pos.y = Pos.y + (Vy / fTimePlus) * direction ;
			
			CheckPosition(Pos, canvas);  

			// Rising loses speed and falling gains it, by G/60 per step.
			if( direction > 0 )	Vy = Vy - GAME_PARAMETER.Game_G / fTimePlus;
			else				Vy = Vy + GAME_PARAMETER.Game_G / fTimePlus;
			fpCurrent.set(Pos);
			  
			// Spins only when Vx or Vy is above 5. Vx is signed, so fast leftward travel alone
			// draws the ball unrotated.
			if(Vx > 5 || Vy > 5) {
				  canvas.save(); 
				  canvas.rotate(360*rRotate, fpCurrent.x, 320-fpCurrent.y);
				  drawBitmaps(canvas, mBall, ((int)(fpCurrent.x-r)), 320-((int)(fpCurrent.y+r)), Coordinate.ball_width, Coordinate.ball_height);
				  canvas.restore();
				  rRotate = rRotate + 0.01f;
		          if(rRotate >= 1.0f)    rRotate = 0.0f;
				
			}
			else {
				  drawBitmaps(canvas, mBall, (int)(fpCurrent.x-r), 320-(int)(fpCurrent.y+r), Coordinate.ball_width, Coordinate.ball_height);           	  
            }
			// Drawn after the ball, so the board covers it in this region.
			if(fpCurrent.x <55 &&fpCurrent.y < 240){
				  drawBitmaps(canvas, mBackboard, 36, 71, mBackboard.getWidth(), mBackboard.getHeight());
			}
			if((fpCurrent.y >= 197+r)&&(fpCurrent.x<=90)&&(fpCurrent.x>=55)){
			    GoalPossible_1 = 1;
			}
			Rect rect1 = new Rect(55,172,80, 197); 
			if(rect1.contains((int)fpCurrent.x, 320-(int)fpCurrent.y)){
				GoalPossible_2 = 1;
			}
			
		}
		
		/**
		 * Called with Pos, so fixes made through Pos are seen by the tests that follow. r here is
		 * half the bitmap height, not the 10 used in DoneStep.
		 */
		private void CheckPosition(PointF pt, Canvas canvas){
			float r = mBall.getHeight() / 2.0f;
			
			// A goal: inside the cage span, falling, not too flat (|Vx/Vy| under 3.5), with
			// GoalPossible_1 set and GoalPossible_2 clear.
			if(pt.x > Coordinate.Cage_Left && pt.x < Coordinate.Cage_Right && pt.y >= 173 && pt.y <= Coordinate.Cage_Y && direction < 0 &&  Math.abs(Vx/Vy) < 3.5f  && GoalPossible_1 == 1 && GoalPossible_2 == 0) {
				isGoal = true;
			}
	     	
			// At the apex the upward speed has run out, so the ball turns to fall from rest.
			if(Vy <= 0) {
				   direction = -direction;
				   Vy = 0;
			}
			
			// A floor bounce keeps two thirds of both speeds, so Vx 300 leaves at 200. The sound
			// plays only above the thresholds, so small bounces stay quiet.
			if(pt.y <= Coordinate.BottomMagin - r) {
				   Pos.y = Coordinate.BottomMagin - r;
				   direction = -direction;
				   Vy = (Vy*(2.0f/3.0f));
				   Vx = (Vx*(2.0f/3.0f));
				   if((Math.abs(Vx) >= 50 || Vy >= 20) && (GAME_PARAMETER.gnSound_OptionMode==1)){
						WavePlay(sound_type.Sound_Tablero);
					}
			
			}
			
			// Side walls reverse Vx with no loss of speed.
			if(pt.x < Coordinate.LeftMagin + r) {
				   Pos.x = Coordinate.LeftMagin + r; 
				   Vx = -Vx;
				   if((Math.abs(Vx) >= 30 || Vy >= 20) && (GAME_PARAMETER.gnSound_OptionMode==1)){
					   WavePlay(sound_type.Sound_Tablero);
				   }
			}
			  
			if(pt.x > Coordinate.RightMagin - r) {
				   Pos.x = Coordinate.RightMagin - r;
				   Vx = -Vx;
				   if((Math.abs(Vx) >= 30 || Vy >= 20) && (GAME_PARAMETER.gnSound_OptionMode==1)){
					   WavePlay(sound_type.Sound_Tablero);
				   }
			}
			// The edge at x 55 between heights 192 and 247 puts the ball back on the side it came
			// from and reverses Vx. Moving left (Vx < 0) places it at 55 + r.
			if(pt.x >= 55 - r && pt.x <= 55 + r && pt.y > 192 && pt.y < 247){
				   if(Vx < 0)
				      Pos.x = 55 + r;
				   else 
				      Pos.x = 55 - r;
				   
				   Vx = -Vx;
				   if((Math.abs(Vx) >= 30 || Vy >= 20) && (GAME_PARAMETER.gnSound_OptionMode==1)){
					   WavePlay(sound_type.Sound_Canasta);
				   }
			
			}
			else if(pt.x >= 33 - r && pt.x <= 55 && pt.y > 192 - r && pt.y < 245){
			
				   
				   // Inside the board, fpCurrent.x is pulled left by half of x + r - 33, capped at
				   // 2r, so the shift is never more than r. For example, x 40 with r 10 gives
				   // rSink 17 and a shift of 8.5.
				   float rSink = pt.x + r - 33;
				   if(rSink > 2 * r) rSink = 2 * r;

		    	   fpCurrent.x = fpCurrent.x - rSink / 2.0f;
		    	   drawBitmaps(canvas, mBackboard, 36, 71, mBackboard.getWidth(), mBackboard.getHeight());

			}

	  	   // Fixed contact points in y-up space, each tested in turn by checkHitPosition.
	  	   checkHitPosition(80,197, canvas);
		   checkHitPosition(80,198, canvas);
		   checkHitPosition(79,197, canvas);
		   checkHitPosition(55,192, canvas);
		   checkHitPosition(45,248, canvas);
		   checkHitPosition(31,193, canvas);
		   checkHitPosition(37,202, canvas);
		   checkHitPosition(37,250, canvas);
		}
		
		/**
		 * If the ball's centre is within r of (ptx,pty), it bounces. direction flips, each speed
		 * is scaled by its share of the unit normal and by 0.6, and Vx gets 30 added and is
		 * negated. The ball is then set r from the point in x, while y moves r from where it was.
		 * Last, the ball and board are drawn and a pip plays.
		 */
		private void checkHitPosition(int ptx, int pty, Canvas canvas){
			float dx = 0, dy = 0;
		    dx = Pos.x - ptx;
		    // If the ball moved right this step and lies right of the point, dx is negated so the
		    // push points left.
		    if(Pos.x - fpCurrent.x > 0.0f && dx > 0)
			   dx *= -1;
		    dy = Pos.y - pty;
		    float r = mBall.getHeight() * 0.5f;
		    float distance = (float)Math.sqrt((dx * dx + dy * dy));
		    if(distance > r)
			   return;

		    direction = -direction;

		    Vx = (dx / distance) * Vx * (0.6f);
		    Vy = (dy / distance) * Vy * (0.6f);
		    // For example, hit straight on from the right (dx/distance 1) with Vx -100: Vx becomes
		    // -60, then -(-60 + 30) = 30, so the ball leaves rightward at 30.
		    Vx = -(Vx + 30);

		    Pos.x = ptx + dx / distance*(r);
		    Pos.y = Pos.y + dy / distance * (r);
			
			fpCurrent.set(Pos); 
			canvas.save(); 
			canvas.rotate(360*rRotate, fpCurrent.x, 320-fpCurrent.y);
			drawBitmaps(canvas, mBall, ((int)(fpCurrent.x-r)), 320-((int)(fpCurrent.y+r)), Coordinate.ball_width, Coordinate.ball_height);
			canvas.restore();
			rRotate = rRotate + 0.01f;
	        if(rRotate >= 1.0f)    rRotate = 0.0f;
			
			drawBitmaps(canvas, mBackboard, 36, 71, mBackboard.getWidth(), mBackboard.getHeight());
			
			if(GAME_PARAMETER.gnSound_OptionMode==1){
				WavePlay(sound_type.Sound_Pip);
			}
		}
		
		
	}

	
}
