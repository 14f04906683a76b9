/*
 * Integer ids for the six sound effects, in the same order as the raw resources airhorn to yehaa.
 */
package cb.Addictive_Hoops;

//声音类型常量类
class sound_type {
	public static final int Sound_Airhorn = 0;
	public static final int Sound_Canasta = 1;
	public static final int Sound_Clean = 2;
	public static final int Sound_Pip = 3;
	public static final int Sound_Tablero = 4;
	public static final int Sound_Yehaa = 5;
}
