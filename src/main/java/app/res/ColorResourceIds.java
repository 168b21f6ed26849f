/*
 * Keeps colour resource ids in public static fields that are not final, so each read fetches the
 * current value at run time, any class can reassign it, and no field can serve as a switch case
 * label.
 */
package app.res;

/**
 * Colour resource ids, read at run time like the other ResourceIds classes.
 */
public final class ColorResourceIds {

    /**
     * cardColor1 to cardColor17 are separate fields rather than an array, so code choosing a card
     * colour by number must name the field itself.
     */
    public static int cardColor1 = R.color.cardColor1;
    public static int cardColor2 = R.color.cardColor2;
    public static int cardColor3 = R.color.cardColor3;
    public static int cardColor4 = R.color.cardColor4;
    public static int cardColor5 = R.color.cardColor5;
    public static int cardColor6 = R.color.cardColor6;
    public static int cardColor7 = R.color.cardColor7;
    public static int cardColor8 = R.color.cardColor8;
    public static int cardColor9 = R.color.cardColor9;
    public static int cardColor10 = R.color.cardColor10;
    public static int cardColor11 = R.color.cardColor11;
    public static int cardColor12 = R.color.cardColor12;
    public static int cardColor13 = R.color.cardColor13;
    public static int cardColor14 = R.color.cardColor14;
    public static int cardColor15 = R.color.cardColor15;
    public static int cardColor16 = R.color.cardColor16;
    public static int cardColor17 = R.color.cardColor17;
    /**
     * customTabToolbar is the one colour outside the numbered card series.
     */
    public static int customTabToolbar = R.color.customTabToolbar;
}
