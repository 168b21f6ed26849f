/*
 * Holds two parallel tables of attribute ids and named positions into them. The attrIndex fields
 * run from 0 to 28 and cover every slot of the 29-entry supportedAttrIds. The two styleable
 * positions, 0 and 1, point into the 30-entry styleableAttrIds. Both arrays hold their values in
 * ascending order, and most values appear in both.
 */
package app.resources2;

public final class AttributeIds {
    // Indices into supportedAttrIds
    public static int attrIndex1 = 0;
    /**
     * Each attrIndexN equals N − 1. All these fields are public, static and not final, so any code
     * can reassign them or the arrays.
     */
    public static int attrIndex2 = 1;
    public static int attrIndex3 = 2;
    public static int attrIndex4 = 3;
    public static int attrIndex5 = 4;
    public static int attrIndex6 = 5;
    public static int attrIndex7 = 6;
    public static int attrIndex8 = 7;
    public static int attrIndex9 = 8;
    public static int attrIndex10 = 9;
    public static int attrIndex11 = 10;
    public static int attrIndex12 = 11;
    public static int attrIndex13 = 12;
    public static int attrIndex14 = 13;
    public static int attrIndex15 = 14;
    public static int attrIndex16 = 15;
    public static int attrIndex17 = 16;
    public static int attrIndex18 = 17;
    public static int attrIndex19 = 18;
    public static int attrIndex20 = 19;
    public static int attrIndex21 = 20;
    public static int attrIndex22 = 21;
    public static int attrIndex23 = 22;
    public static int attrIndex24 = 23;
    public static int attrIndex25 = 24;
    public static int attrIndex26 = 25;
    public static int attrIndex27 = 26;
    public static int attrIndex28 = 27;
    public static int attrIndex29 = 28;
    // Indices into styleableAttrIds
    public static int styleableAttrIndex1;
    /**
     * styleableAttrIndex1 has no initializer, so it holds Java's default of 0, the first slot.
     */
    public static int styleableAttrIndex2 = 1;
    /**
     * Shares its values with supportedAttrIds except in the first two slots, so the same id can
     * sit at different positions in the two arrays, and each lookup must use the index set that
     * matches its array.
     */
    public static int[] styleableAttrIds = {2130968619, 2130968621, 2130968672, 2130969100, 2130969101, 2130969102, 2130969591, 2130969619, 2130969620, 2130969649, 2130969652, 2130969653, 2130969654, 2130969686, 2130969687, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130970080};
    public static int[] supportedAttrIds = {2130968620, 2130968672, 2130969100, 2130969101, 2130969102, 2130969591, 2130969619, 2130969620, 2130969649, 2130969652, 2130969653, 2130969654, 2130969686, 2130969687, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130970080};
}
