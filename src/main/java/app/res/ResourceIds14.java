package app.res;

// Store int resource IDs instead of constant variables. A field the code reads by name holds
// the value res/values/public.xml pins for that style.
public final class ResourceIds14 {
    
    public static int BottomSheetDialogTheme = 2132017157;
    public static int appTheme = 2132017168;
    public static int bottomSheetDialogStyle = 2132017169;
    public static int toolbarTextAppearance = 2132017170;
    /**
     * 0x137 is 311, so this value is 2132017152 + 311 = 2132017463.
     */
    public static int id7f140137 = 2132017463;
    public static int id7f140138 = 2132017464;
    public static int id7f140148 = 2132017480;
    public static int id7f14025e = 2132017758;
    public static int id7f140265 = 2132017765;
    public static int id7f14027c = 2132017788;
    /**
     * 0x2BF is 703, giving 2132017855.
     */
    public static int id7f1402bf = 2132017855;
}
