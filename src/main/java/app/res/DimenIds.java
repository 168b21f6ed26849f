/*
 * Keeps dimension resource ids in mutable static fields; each holds an id, not a size, so turning
 * it into pixels still takes the app's Resources.
 */
package app.res;

/**
 * Dimension resource ids, read at run time like the other ResourceIds classes.
 */
public final class DimenIds {

    public static int bigTitleSize = R.dimen.bigTitleSize;
    public static int smallTitleSize = R.dimen.smallTitleSize;
    public static int fieldMinHeight = R.dimen.fieldMinHeight;
    public static int profileCellsSpacing = R.dimen.profileCellsSpacing;
    public static int profileGridItemWidth = R.dimen.profileGridItemWidth;
    public static int profileGridSpacing = R.dimen.profileGridSpacing;
    public static int shoppingListCellIconSize = R.dimen.shoppingListCellIconSize;
    /**
     * This field keeps the resource's snake_case name, unlike the camelCase fields above.
     */
    public static int shop_filter_row_height = R.dimen.shop_filter_row_height;
}
