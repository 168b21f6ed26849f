/*
 * Holds public, mutable static arrays of attribute ids and an index field. Every array lists its
 * ids in ascending order, and a styled lookup reports each value by its position in the array, so
 * inserting an id shifts the index of every id after it.
 */
package app.resources;

// Attribute id arrays used for styled attribute lookups.
public final class ResourceAttrs {
    /**
     * Nothing in this class assigns it, so it stays 0 unless code elsewhere sets it.
     */
    public static int styleableIndex;

    public static int[] colorStateListItemAttrs = {16843173, 16843551, 16844359, 2130968639, 2130969280};

    public static int[] fontFamilyAttrs = {2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160};

    public static int[] fontFamilyFontAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969152,
            2130969161, 2130969162, 2130969163, 2130970067};

    public static int[] gradientColorAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] gradientColorItemAttrs = {16843173, 16844052};

    public static int[] customAttrs = {2130969875};
}
