package cb.Addictive_Hoops;

//自动生成的资源类
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int backboard=0x7f020000;
        public static final int background=0x7f020001;
        public static final int backtomenu=0x7f020002;
        public static final int backtomenu_=0x7f020003;
        public static final int ball=0x7f020004;
        public static final int ballshadow=0x7f020005;
        public static final int ballstart=0x7f020006;
        public static final int basket=0x7f020007;
        public static final int black=0x7f020008;
        public static final int board=0x7f020009;
        public static final int clean=0x7f02000a;
        public static final int disable=0x7f02000b;
        public static final int enable=0x7f02000c;
        public static final int enclosing=0x7f02000d;
        public static final int enclosings=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int menu_ground=0x7f020010;
        public static final int name_edit=0x7f020011;
        public static final int number_images=0x7f020012;
        public static final int play=0x7f020013;
        public static final int play_clicked=0x7f020014;
        public static final int play_ground=0x7f020015;
        public static final int play_ground2=0x7f020016;
        public static final int playagain=0x7f020017;
        public static final int player=0x7f020018;
        public static final int score_ground=0x7f020019;
        public static final int scores=0x7f02001a;
        public static final int scores_clicked=0x7f02001b;
        public static final int setting_ground=0x7f02001c;
        public static final int settings=0x7f02001d;
        public static final int settings_clicked=0x7f02001e;
        public static final int sound=0x7f02001f;
        public static final int star_big_on=0x7f020020;
        public static final int target=0x7f020021;
        public static final int timesup=0x7f020022;
        public static final int timesup_=0x7f020023;
        public static final int timesup_en=0x7f020024;
        public static final int vibration=0x7f020025;
        public static final int wow=0x7f020026;
        public static final int x2=0x7f020027;
        public static final int x3=0x7f020028;
        public static final int yehaa=0x7f020029;
    }
    public static final class id {
        public static final int DrawView=0x7f060000;
        public static final int Name_Edit=0x7f060001;
        public static final int player_name_edit=0x7f060003;
        public static final int username_view=0x7f060002;
    }
    public static final class layout {
        public static final int draw=0x7f030000;
        public static final int loading=0x7f030001;
        public static final int name_edit=0x7f030002;
    }
    public static final class raw {
        public static final int airhorn=0x7f040000;
        public static final int canasta=0x7f040001;
        public static final int clean=0x7f040002;
        public static final int pip=0x7f040003;
        public static final int tablero=0x7f040004;
        public static final int yehaa=0x7f040005;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int player_name=0x7f050002;
    }
}
