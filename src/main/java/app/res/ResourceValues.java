package app.res;

/**
 * Each field starts equal to its name's number; none is final.
 */
public final class ResourceValues {

    public static int value_2131427378 = 2131427378;
    public static int value_2131427400 = 2131427400;
    public static int value_2131427401 = 2131427401;
}
