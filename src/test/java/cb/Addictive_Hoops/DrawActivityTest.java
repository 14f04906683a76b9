/*
 * Robolectric tests that play DrawActivity on a 480x320 landscape screen and check what it draws,
 * stores and plays. setUp resets the game's static settings, and start() must run before any other
 * helper: it builds the activity and reads the game and menu views by reflection. Touches go
 * through dispatchTouchEvent. Animations are advanced by drawing frames onto a recording Frame
 * canvas. Assertions then read drawn bitmap places, texts and colours, the game's static state,
 * its MediaPlayer fields and the "play_score" preferences. The game clock runs in real time, so
 * timeUp() sleeps instead of drawing frames.
 */
package cb.Addictive_Hoops;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the game from DrawActivity as a player would, on the 480x320 screen it is made for:
 * touches go through the activity's touch listener and each frame is drawn on a canvas that
 * records what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class DrawActivityTest {
	/**
	 * Names of GameView's MediaPlayer fields, read by playing(); the settings test checks that
	 * none of them plays once sound is off.
	 */
	private static final String[] WAVES = { "mAirhornWave", "mCanastaWave", "mCleanWave",
			"mPipWave", "mTableroWave", "mYehaaWave" };

	/**
	 * Set by start(), so every test calls start() before using any helper that touches the view.
	 */
	private DrawActivity activity;
	private View view;
	private GameView game;
	private MenuView menu;

	/** One drawn frame: the bitmaps with where they went, the texts with their colours. */
	private static class Frame extends Canvas {
		/**
		 * bitmaps and places are parallel, one entry per drawBitmap call, so index i of one
		 * matches index i of the other; texts and colors are paired the same way.
		 */
		final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		final List<Rect> places = new ArrayList<Rect>();
		final List<String> texts = new ArrayList<String>();
		final List<Integer> colors = new ArrayList<Integer>();
		/**
		 * Counts drawLine calls; the aim test expects more than 50 of them while the arc is shown.
		 */
		int lines;

		Frame() {
			// Backed by a real bitmap the size of the screen, so the super calls have something to
			// draw into.
			super(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawBitmap(Bitmap bmp, Rect src, Rect dst, Paint paint) {
			bitmaps.add(bmp);
			// Copied, so a Rect that the caller reuses and later changes cannot alter the recorded
			// place.
			places.add(new Rect(dst));
			super.drawBitmap(bmp, src, dst, paint);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			colors.add(paint.getColor());
			super.drawText(text, x, y, paint);
		}

		@Override
		public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
			lines++;
			super.drawLine(x0, y0, x1, y1, paint);
		}

		/** Where the bitmap was last drawn, or null. */
		Rect where(Bitmap bmp) {
			// The last draw wins when a bitmap is drawn more than once in a frame.
			int i = bitmaps.lastIndexOf(bmp);
			return i < 0 ? null : places.get(i);
		}

		int color(String text) {
			// Takes the colour of the first draw of that text; if the text was never drawn,
			// get(-1) throws IndexOutOfBoundsException.
			return colors.get(texts.indexOf(text));
		}
	}

	@Before
	public void setUp() {
		// Gives every data source default media info, so the game's MediaPlayers can load and play
		// under ShadowMediaPlayer.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// the game's settings live in statics, which outlast one test
		GAME_MODE_CONSTANT.gnGameTime = 90;
		GAME_PARAMETER.gnDialogMode = 1;
		// The settings test turns sound and vibration to 0, and these statics would carry that
		// into later tests.
		GAME_PARAMETER.gnSound_OptionMode = 1;
		GAME_PARAMETER.gnVibration_OptionMode = 1;
	}

	private void start() {
		// setup() runs the activity through create, start and resume, so the view is laid out at
		// the qualifier's 480x320 size.
		activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
		// The first child of the content frame is the game's root view, which holds mGameView and
		// mMenuView.
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		game = ReflectionHelpers.getField(view, "mGameView");
		menu = ReflectionHelpers.getField(view, "mMenuView");
		frame();
	}

	private Frame frame() {
		Frame f = new Frame();
		view.draw(f);
		return f;
	}

	private Frame frames(int n) {
		// Draws n frames in all and returns the last one; an n of 1 or less still draws exactly
		// one.
		for (int i = 1; i < n; i++)
			frame();
		return frame();
	}

	private void touch(int action, int x, int y) {
		// Down and event times are both 0 and the meta state is 0; only action and position matter
		// to the listener.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Menu -> Play, through the spin and zoom onto the court. */
	private Frame play() {
		// (225, 165) lies inside the Play button at 165..315 by 140..190. The court is fully shown
		// once 21 frames are drawn, as playSpinsOntoTheCourt checks after 1 + 10 + 10 frames.
		tap(225, 165);
		return frames(21);
	}

	/** Presses, draws the aim, releases. */
	private void shoot(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A frame is drawn while the finger is down, so the target and arc appear as they would
		// for a player.
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** From the first start marker, this shot falls through the hoop; the other one misses. */
	private void shot(boolean scores) {
		// Checks mScore absolutely, so it only holds for the first shot of a fresh game; 60 frames
		// are enough for the scoring ball to fall through.
		shoot(scores ? 144 : 450, scores ? 60 : 250);
		frames(60);
		assertEquals(scores ? 2 : 0, game.mScore);
	}

	/** Draws frames, at most that many, until the first goal; returns the frame that scored it. */
	private Frame untilScored(int most) {
		Frame f = frame();
		// Stops at the first frame where mScore turns nonzero; if no goal comes, it returns the
		// last of the most frames.
		for (int i = 1; i < most && game.mScore == 0; i++)
			f = frame();
		return f;
	}

	private Frame timeUp() throws InterruptedException {
		// Polls every 100 ms for at most 50 rounds, about 5 s, which covers the 2 s clocks the
		// callers set; the assert fails if the clock has not reached 0 by then.
		for (int i = 0; i < 50 && game.mTime > 0; i++)
			Thread.sleep(100);
		assertEquals(0, game.mTime);
		return frame();
	}

	/** Taps the time's-up panel, which opens the high-score dialog. */
	private AlertDialog timesUpDialog() {
		// (120, 160) lies inside the time's-up panel drawn at 100..400 by 100..300.
		tap(120, 160);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void close(AlertDialog dialog, int button, String name) {
		((EditText) dialog.findViewById(R.id.player_name_edit)).setText(name);
		dialog.getButton(button).performClick();
		// Runs the tasks posted to the main looper by the button click, so the stored table and
		// the game state are updated before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One game with one shot (the caller sets a 2 s clock), ended with OK under the name; then play again. */
	private Frame game(String name, boolean scores) throws InterruptedException {
		shot(scores);
		timeUp();
		close(timesUpDialog(), AlertDialog.BUTTON_POSITIVE, name);
		// These 3 frames show the table with the new entry, and they are what the caller gets
		// back.
		Frame table = frames(3);
		// (250, 250) lies inside the Play Again button at 150..350 by 200..300; the 21 frames that
		// follow bring the court back for the next game.
		tap(250, 250);
		frames(21);
		return table;
	}

	private Bitmap image(Object owner, String field) {
		return ReflectionHelpers.getField(owner, field);
	}

	private boolean playing(String wave) {
		return ReflectionHelpers.<MediaPlayer> getField(game, wave).isPlaying();
	}

	private SharedPreferences scores() {
		// Mode 0 is Context.MODE_PRIVATE; the game keeps its high-score table in this file.
		return activity.getSharedPreferences("play_score", 0);
	}

	/** The stored table, one "name shots score accuracy" entry a slot. */
	private String table() {
		SharedPreferences p = scores();
		StringBuilder s = new StringBuilder();
		// Keys are read exactly as stored, including "AccuaracyNumber". Missing values show as
		// null or -1, and entries are joined with ", ". For example, one entry of 1 shot, 2 points
		// and 100% gives "Ann 1 2 100.0".
		for (int i = 1; i <= p.getInt("Player_Number", 0); i++)
			s.append(p.getString("PlayerName" + i, null)).append(' ')
					.append(p.getInt("ShootNumber" + i, -1)).append(' ')
					.append(p.getInt("ScoreNumber" + i, -1)).append(' ')
					.append(p.getFloat("AccuaracyNumber" + i, -1)).append(i < p.getInt("Player_Number", 0) ? ", " : "");
		return s.toString();
	}

	@Test
	public void startShowsMenuFullScreenAndSlidesItInOnEachReturn() {
		start();
		// The w480dp-h320dp mdpi qualifiers give a full-screen view of exactly 480 by 320 pixels.
		assertEquals(480, view.getWidth());
		assertEquals(320, view.getHeight());
		assertEquals(GAME_MODE_CONSTANT.GS_MENU, GAME_PARAMETER.gnGameState);
		Frame f = frame();
		assertEquals(new Rect(0, 0, 480, 320), f.where(image(menu, "mMenuImage")));
		assertEquals(new Rect(165, 140, 315, 190), f.where(image(menu, "mPlayImage")));
		assertEquals(new Rect(165, 190, 315, 240), f.where(image(menu, "mScoreImage")));
		assertEquals(new Rect(165, 240, 315, 290), f.where(image(menu, "mSettingImage")));

		// Two rounds show that the slide-in happens on every return to the menu, not only the
		// first.
		for (int round = 0; round < 2; round++) {
			play();
			// (20, 20) lies inside the back-to-menu button at 5..97 by 5..53.
			tap(20, 20);
			f = frame();
			// On the first frame back, the menu image starts just off the right edge at x 480 and
			// the buttons are not drawn; it is partway in after 5 more frames and at 0 after 6
			// more.
			assertEquals(480, f.where(image(menu, "mMenuImage")).left);
			assertNull(f.where(image(menu, "mPlayImage")));
			int left = frames(5).where(image(menu, "mMenuImage")).left;
			assertTrue(left > 0 && left < 480);
			f = frames(6);
			assertEquals(0, f.where(image(menu, "mMenuImage")).left);
			assertNotNull(f.where(image(menu, "mPlayImage")));
		}
	}

	@Test
	public void playSpinsOntoTheCourt() {
		start();
		touch(MotionEvent.ACTION_DOWN, 225, 165);
		// While held, Play shows its pressed image; the state only changes on release.
		assertNotNull(frame().where(image(menu, "mPlayClickImage")));
		touch(MotionEvent.ACTION_UP, 225, 165);
		assertEquals(GAME_MODE_CONSTANT.GS_GAMESTART, GAME_PARAMETER.gnGameState);
		assertEquals(GAME_MODE_CONSTANT.Game_Play, GAME_PARAMETER.gnGameMode);
		Frame f = frame();
		assertNotNull(f.where(image(game, "mBlackImg")));
		assertNotNull(f.where(image(game, "mMenuImage")));
		assertNotNull(frames(10).where(image(game, "mPlay_ground")));

		f = frames(10);
		assertEquals(new Rect(0, 0, 480, 320), f.where(image(game, "mPlay_ground")));
		assertEquals(new Rect(5, 5, 97, 53), f.where(image(game, "mBackToMenu")));
		assertEquals(new Rect(56, 123, 81, 147), f.where(image(game, "mBasket")));
		assertEquals(new Rect(380, 10, 470, 45), f.where(image(game, "mBoard")));
		assertTrue(f.texts.contains("90"));
		assertTrue(f.texts.contains("0"));
	}

	@Test
	public void aimShowsTargetAndArcThenTheBallFliesAndBounces() {
		start();
		play();
		Bitmap ball = image(game, "mBall");
		touch(MotionEvent.ACTION_DOWN, 144, 60);
		Frame f = frame();
		// The target is 24x24 centred on the touch: (144 ± 12, 60 ± 12).
		assertEquals(new Rect(132, 48, 156, 72), f.where(image(game, "mTarget")));
		assertTrue(f.lines > 50);
		// The ball is not drawn while the player is aiming.
		assertNull(f.where(ball));
		touch(MotionEvent.ACTION_UP, 144, 60);

		Rect first = frame().where(ball);
		assertTrue(first.left > 230 && first.top > 170);
		int top = first.top, lowest = 0;
		for (int i = 0; i < 70; i++) {
			Rect r = frame().where(ball);
			top = Math.min(top, r.top);
			lowest = Math.max(lowest, r.top);
		}
		assertTrue(top < 60);
		// Across 70 frames the ball rises above y 60 and lands with its top at 275, the lowest it
		// goes; on the next frame it is back above that, which is the bounce.
		assertEquals(275, lowest);
		assertTrue(frame().where(ball).top < 275);
		assertTrue(playing("mPipWave"));
		assertTrue(playing("mTableroWave"));

		// released level with the start marker (300, 120): the ball drops straight down
		game.mrndDx = 0.5;
		game.mrndDy = 0.6;
		shoot(350, 200);
		assertEquals(290, frames(10).where(ball).left);
	}

	@Test
	public void ballsThatOverlapArePushedApart() {
		start();
		play();
		shoot(144, 60);
		frame();
		// The game keeps its balls in this list. A second ball is put 5 px to the right of the
		// first, moving the other way, and one frame later the two centres are at least 19.9
		// apart.
		List<GameView.Ball> balls = ReflectionHelpers.getField(game, "m_aryBallObj");
		GameView.Ball other = game.new Ball();
		other.InitObject();
		other.Pos.set(balls.get(0).Pos.x + 5, balls.get(0).Pos.y);
		other.fpCurrent.set(other.Pos);
		other.direction = -1;
		other.fTimePlus = 60;
		balls.add(other);
		frame();
		assertTrue(Math.hypot(other.Pos.x - balls.get(0).Pos.x, other.Pos.y - balls.get(0).Pos.y) >= 19.9);
	}

	@Test
	public void aBallFallingThroughTheHoopScoresTwo() {
		start();
		play();
		shoot(144, 60);
		Frame f = untilScored(60);
		assertEquals(2, game.mScore);
		assertNotNull(f.where(image(game, "mX2")));
		assertNotNull(f.where(image(game, "mWow")));
		assertTrue(f.texts.contains("2"));
		assertTrue(playing("mCleanWave"));
		// Forty more frames leave the score at 2, so one ball passing through counts only once.
		frames(40);
		assertEquals(2, game.mScore);
	}

	@Test
	public void aGoalThrownFromPastX340ScoresThree() {
		start();
		play();
		shoot(460, 300);
		// mrndDx and mrndDy are fixed after the first throw, so the second throw from (200, 30)
		// follows the same path on every run.
		game.mrndDx = 0.6767;
		game.mrndDy = 0.6;
		frame();
		shoot(200, 30);
		Frame f = untilScored(90);
		assertEquals(3, game.mScore);
		assertNotNull(f.where(image(game, "mX3")));
		assertNotNull(f.where(image(game, "mYehaa")));
		assertTrue(playing("mYehaaWave"));
	}

	@Test
	public void clockStartsAtTheFirstShotTurnsRedAndEndsWithTheAirhorn() throws InterruptedException {
		// An 11 s clock makes the shown texts "11" and "10", so the tests can tell when the count
		// has started.
		GAME_MODE_CONSTANT.gnGameTime = 11;
		start();
		Frame f = play();
		assertEquals(Color.WHITE, f.color("11"));
		Thread.sleep(1200);
		// After 1.2 s with no shot the clock still shows 11; counting only begins with the first
		// throw.
		assertEquals(11, game.mTime);
		shoot(144, 60);
		frames(2);
		Thread.sleep(100);
		assertEquals(Color.RED, frame().color("10"));

		tap(20, 20);
		// Set after returning to the menu and before Play, so the next game starts with a 2 s
		// clock.
		GAME_MODE_CONSTANT.gnGameTime = 2;
		frame();
		play();
		shot(true);
		f = timeUp();
		assertTrue(playing("mAirhornWave"));
		assertEquals(Color.RED, f.color("0"));
		// When time is up, the airhorn plays, "0" is drawn in red and the time's-up panel fills
		// 100..400 by 100..300.
		assertEquals(new Rect(100, 100, 400, 300), f.where(image(game, "mTimesup_1")));
	}

	@Test
	public void newHighScoreDialogStoresTheEntryOnOkAndNothingOnCancel() throws InterruptedException {
		GAME_MODE_CONSTANT.gnGameTime = 2;
		start();
		play();
		shot(true);
		timeUp();
		AlertDialog dialog = timesUpDialog();
		// With nothing stored yet, any score is shown as a new high score.
		assertEquals("NEW HIGHSCORE!", shadowOf(dialog).getTitle());
		close(dialog, AlertDialog.BUTTON_NEGATIVE, "Nobody");
		assertFalse(frame().texts.contains("Nobody"));
		// Cancel leaves the preferences file empty, even with a name typed.
		assertTrue(scores().getAll().isEmpty());

		tap(250, 250);
		frames(21);
		Frame f = game("Ann", true);
		// Ann's one throw scored 2 points, giving 1 shot, 2 points and 100.0% accuracy in both the
		// stored table and the shown one.
		assertEquals("Ann 1 2 100.0", table());
		assertTrue(f.texts.contains("Ann"));
		assertTrue(f.texts.contains("100.0%"));
	}

	@Test
	public void playAgainStartsANewGameFromTheTimesUpScreen() throws InterruptedException {
		GAME_MODE_CONSTANT.gnGameTime = 2;
		start();
		play();
		shot(true);
		timeUp();
		close(timesUpDialog(), AlertDialog.BUTTON_NEGATIVE, "");
		Frame f = frame();
		assertEquals(new Rect(150, 200, 350, 300), f.where(image(game, "mPlayAgain_1")));

		tap(250, 250);
		assertEquals(GAME_MODE_CONSTANT.GS_GAMESTART, GAME_PARAMETER.gnGameState);
		assertEquals(GAME_MODE_CONSTANT.Game_Play, GAME_PARAMETER.gnGameMode);
		// Play Again resets the clock to gnGameTime and the score to 0, and after one more throw
		// the shot count is 1.
		assertEquals(2, game.mTime);
		assertEquals(0, game.mScore);
		assertNotNull(frames(21).where(image(game, "mPlay_ground")));
		shot(true);
		assertEquals(1, game.mShutCount);
	}

	@Test
	public void scoresSlidesTheSavedTableIn() {
		start();
		// (225, 215) lies inside the Score button at 165..315 by 190..240.
		tap(225, 215);
		assertEquals(GAME_MODE_CONSTANT.Game_Score, GAME_PARAMETER.gnGameMode);
		// The score panel slides up from the bottom, from top 320 to 0, over 11 frames.
		assertEquals(320, frame().where(image(game, "mScore_Ground_Image")).top);
		int top = frames(5).where(image(game, "mScore_Ground_Image")).top;
		assertTrue(top > 0 && top < 320);
		Frame f = frames(6);
		assertEquals(0, f.where(image(game, "mScore_Ground_Image")).top);
		// With an empty table, not even the "Name" header is drawn.
		assertFalse(f.texts.contains("Name"));

		// The entry is written straight into the preferences, and a fresh start() builds a new
		// activity that reads it; the float 66 is shown as "66.0%".
		scores().edit().putInt("Player_Number", 1).putString("PlayerName1", "Ann")
				.putInt("ShootNumber1", 3).putInt("ScoreNumber1", 4).putFloat("AccuaracyNumber1", 66)
				.commit();
		start();
		tap(225, 215);
		f = frames(12);
		for (String s : new String[] { "Name", "Ann", "3", "4", "66.0%" })
			assertTrue(s, f.texts.contains(s));
	}

	@Test
	public void settingsTogglesFlipAndSoundOffSilencesEffects() {
		start();
		// (225, 265) lies inside the Settings button at 165..315 by 240..290.
		tap(225, 265);
		Frame f = frames(11);
		Bitmap enable = image(game, "mEnable"), disable = image(game, "mDisable");
		assertNotNull(f.where(image(game, "mSetting_Ground_Image")));
		assertEquals(pair(enable, enable), shown(f, enable, disable));

		// (345, 100) toggles sound and (345, 230) toggles vibration; each tap flips its option
		// between 1 and 0 and swaps the drawn image.
		tap(345, 100);
		assertEquals(0, GAME_PARAMETER.gnSound_OptionMode);
		assertEquals(pair(disable, enable), shown(frame(), enable, disable));
		tap(345, 230);
		assertEquals(0, GAME_PARAMETER.gnVibration_OptionMode);
		assertEquals(pair(disable, disable), shown(frame(), enable, disable));
		tap(345, 230);
		assertEquals(pair(disable, enable), shown(frame(), enable, disable));

		tap(20, 20);
		frame();
		play();
		// With sound at 0, a scoring throw starts none of the six players.
		shot(true);
		for (String wave : WAVES)
			assertFalse(wave, playing(wave));
	}

	private List<Bitmap> pair(Bitmap sound, Bitmap vibration) {
		return java.util.Arrays.asList(sound, vibration);
	}

	/** The option images drawn at the Sound and the Vibration places. */
	private List<Bitmap> shown(Frame f, Bitmap enable, Bitmap disable) {
		// Keeps draw order, so the pair reads sound first and then vibration only because the game
		// draws the sound option first.
		List<Bitmap> shown = new ArrayList<Bitmap>();
		for (int i = 0; i < f.bitmaps.size(); i++)
			if (f.bitmaps.get(i) == enable || f.bitmaps.get(i) == disable)
				shown.add(f.bitmaps.get(i));
		return shown;
	}

	@Test
	public void backToMenuFromCourtScoresAndSettings() {
		start();
		// The y centres of Play, Score and Settings; each enters GS_GAMESTART, and going back sets
		// the state to GS_MENU and gnGameMode to 0.
		for (int button : new int[] { 165, 215, 265 }) {
			tap(225, button);
			frames(21);
			assertEquals(GAME_MODE_CONSTANT.GS_GAMESTART, GAME_PARAMETER.gnGameState);
			tap(20, 20);
			assertEquals(GAME_MODE_CONSTANT.GS_MENU, GAME_PARAMETER.gnGameState);
			assertEquals(0, GAME_PARAMETER.gnGameMode);
			assertNotNull(frames(12).where(image(menu, "mPlayImage")));
		}
	}

	// The high-score table: best score first, at most four entries
	@Test
	public void aLowerScoreIsListedAfterAHigherOne() throws InterruptedException {
		twoGamesList(true, "Ann 1 2 100.0, Bob 1 0 0.0");
	}

	@Test
	public void aHigherScoreIsListedBeforeALowerOne() throws InterruptedException {
		twoGamesList(false, "Bob 1 2 100.0, Ann 1 0 0.0");
	}

	/** Ann plays, then Bob; the stored and the shown table list the expected entries in order. */
	private void twoGamesList(boolean annScores, String expected) throws InterruptedException {
		// Ann plays first, then Bob, and exactly one of them scores. The assertions check both the
		// stored order and the order of the names in the table frame returned after Bob's game.
		GAME_MODE_CONSTANT.gnGameTime = 2;
		start();
		play();
		game("Ann", annScores);
		Frame f = game("Bob", !annScores);
		assertEquals(expected, table());
		assertEquals(annScores, f.texts.indexOf("Ann") < f.texts.indexOf("Bob"));
	}

	@Test
	public void fiveGamesKeepTheFourBestFirst() throws InterruptedException {
		GAME_MODE_CONSTANT.gnGameTime = 2;
		start();
		play();
		game("A", false);
		game("B", false);
		game("C", true);
		game("D", false);
		game("E", true);
		// Five games leave four entries. C and E tie at 2 and stay in the order they were played,
		// ahead of A and B at 0, and D, the last zero score, is dropped.
		assertEquals("C 1 2 100.0, E 1 2 100.0, A 1 0 0.0, B 1 0 0.0", table());
	}
}
