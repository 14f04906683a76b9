/*
 * Mutable shared state read and written by the activity, DrawView and MenuView. It holds the
 * screen state and mode, option flags, and the last high-score entry filled in by the name dialog.
 */
package cb.Addictive_Hoops;

// 游戏模式参数
class GAME_PARAMETER {
	// 游戏状态
	public static int gnGameState = -1;
	public static int gnGameMode = 0;
	public static int gnSound_OptionMode = 1;
	public static int gnVibration_OptionMode = 1;
	/**
	 * Starts at 1 so the first Timesup touch opens the name dialog. DrawActivity then sets it to
	 * 0.
	 */
	public static int gnDialogMode = 1;
	/**
	 * Set to 1 by a touch on Play. The next drawMenu frame shows the pressed image once and resets
	 * it to 0.
	 */
	public static int gnMenuMode = 0;
	
	// 下拉最大速度
	public static final float Game_G = 2000.0f;

	// 横向最大速度
	public static final float Limit_Vx = 1000.0f;
	
	//排行榜参数
	public static String gnName_id = "PlayerName";
	public static String gnShoot_id = "ShootNumber";
	public static String gnScore_id = "ScoreNumber";
	public static String gnAccuaracy_id = "AccuaracyNumber";
	public static String gnPlayer_Number_id = "Player_Number";
	public static String gnName = new String();
	public static int gnShoot = 0;
	public static int gnScore = 0;
	public static float gnAccuaracy = 0;
	
	public static int gnPlayer_Number = 0;
	public static int gnPlayerCreaseMode = 0;
	
	public int gnGameScore = 0;
}
