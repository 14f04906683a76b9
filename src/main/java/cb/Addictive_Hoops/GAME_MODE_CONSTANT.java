/*
 * Integer codes for the screen state in GAME_PARAMETER.gnGameState and the mode in gnGameMode,
 * plus the round length and the label strings.
 */
package cb.Addictive_Hoops;

//游戏设置常量类
class GAME_MODE_CONSTANT {
	// 游戏状态
	public static final int GS_GAMEOVER = 0;
	public static final int GS_MENU = 20;
	public static final int GS_GAMESTART = 21;
	public static final int GS_OPTION = 22;
	
	/**
	 * MenuView starts play on finger release only when gnGameMode is greater than this value.
	 */
	public static final int Game_To_Menu = 1;
	
	//游戏模式（Play/Score/reReplay）
	public static final int Game_Play = 2;
	public static final int Game_reReplay = 3;
	public static final int Game_Score = 4;
	/**
	 * Not final: DrawView copies it into the game timer on each menu frame.
	 */
	public static int gnGameTime = 90;
	public static final int Game_Setting = 5;
	
	public static final float M_PI = 3.141592f;
	
	//时间到
	public static final int Game_Timesup = 6;
	
	public static final String gnName_Text = "Name";
	public static final String gnShoot_Text = "Shoot";
	public static final String gnScore_Text = "Score";
	public static final String gnAccuaracy_Text = "Accuaracy";
}
