package app.res;

// Store int resource IDs instead of constant variables.
public final class ResourceIds11 {
    
    /**
     * Fields the code reads by name hold the value res/values/public.xml pins for that resource;
     * the other names spell the value in hex: 0x7F110000 is 2131820544, and each entry adds its own number.
     */
    public static int favourite_shops_count = 2131820544;
    public static int shops_count = 2131820545;
    public static int id7f110002 = 2131820546;
    public static int id7f110005 = 2131820549;
    public static int id7f110006 = 2131820550;
    public static int id7f110007 = 2131820551;
    /**
     * Entries jump from 0x07 to 0x1B. 0x1B is 27, giving 2131820571, so count from the name, not
     * from the line above.
     */
    public static int id7f11001b = 2131820571;
    public static int id7f11001d = 2131820573;
    public static int id7f11001e = 2131820574;
    public static int id7f11001f = 2131820575;
    public static int id7f110020 = 2131820576;
    public static int id7f110021 = 2131820577;
    public static int id7f110022 = 2131820578;
    public static int id7f110023 = 2131820579;
    public static int id7f110024 = 2131820580;
    public static int id7f110025 = 2131820581;
    public static int id7f110026 = 2131820582;
    public static int id7f110027 = 2131820583;
    public static int id7f110028 = 2131820584;
    public static int id7f110029 = 2131820585;
}
