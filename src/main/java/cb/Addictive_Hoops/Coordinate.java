/*
 * Fixed layout values in a 480 by 320 reference space. DrawActivity divides the real screen width
 * and height by ScaleX and ScaleY to get scale factors. MenuView multiplies its menu rectangles
 * and bitmap sizes by those factors before drawing and hit testing, so every value here is in
 * reference units, not pixels.
 */
package cb.Addictive_Hoops;

//设置坐标
class Coordinate {

	/**
	 * Reference width and height: on an 800 by 480 screen the factors become 800 / 480 ≈ 1.667 and
	 * 480 / 320 = 1.5.
	 */
	public static final int ScaleX = 480; 
	public static final int ScaleY = 320;
	
	public static final int BottomMagin = 45;
	public static final int LeftMagin = 0;
	public static final int RightMagin = 480;

	//篮筐左侧篮板坐标
	public static final int BackBoard_X = 30;
	public static final int BackBoard_Y = 188;
	public static final int BackBoard_W = 41;
	public static final int BackBoard_H = 47;
	
	//篮球撞击的篮板区域
	public static final int BackBoard_Left = 33;
	public static final int BackBoard_Right = 55;
	public static final int BackBoard_Top = 245;
	public static final int BackBoard_Bottom = 192;

	//篮球进入有效区域
	public static final int Cage_Left = 55;
	public static final int Cage_Right = 80;
	public static final int Cage_Y = 197;

	//分数面板
	public static final int  ScoreBoard_left = 380;
	public static final int ScoreBoard_top = 10;
	public static final int ScoreBoard_height = 35;
	public static final int ScoreBoard_width = 90;
		
	//时间面板
	public static final int  TimeBoard_left = 300;
	public static final int TimeBoard_top = 10;
	public static final int TimeBoard_height = 35;
	public static final int TimeBoard_width = 90;
	
	//篮球起始运动点（点击点）
	public static final int ball_start_left = 250;
	public static final int ball_start_top = 200;
	
	//篮球宽为20，篮球高为20
	public static final int ball_width = 20;
	public static final int ball_height = 20;
	
	//篮筐坐标
	public static final int basket_left = 56;
	public static final int basket_top = 123;
	public static final int basket_width = 25;
	public static final int basket_height = 25;
	
	//选项区域
	public static final int Option_left = 250;
	public static final int Option_width = 120;
	public static final int Option_height = 120;
	public static final int Option_top1 = 40;
	public static final int Option_top2 = 170;
	
	//菜单界面“Play/Score/Setting”按钮区域
	public static final int common_left = 250;
	/**
	 * MenuView puts Play at this top, Score 50 lower and Setting 100 lower, each 50 high, so the
	 * three rectangles touch without overlapping.
	 */
	public static final int menu_button_top = 140;
		
	public static final int BackToMenu_left = 5;
	public static final int BackToMenu_top = 5;
	public static final int BackToMenu_width = 92;
	public static final int BackToMenu_height = 48;
}
