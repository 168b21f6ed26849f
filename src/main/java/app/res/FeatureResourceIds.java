/*
 * Holds feature icon drawable ids in static fields that are not final. Each field name is its
 * drawable's name without the feature_ prefix, turned into camelCase.
 */
package app.res;

/**
 * The main feed navigation's feature icons, read at run time like the other ResourceIds classes.
 */
public final class FeatureResourceIds {

    public static int defaultIcon = R.drawable.feature_default_icon;
    public static int shoppingListFeatureIcon = R.drawable.feature_shopping_list_feature_icon;
    public static int expensesFeatureIcon = R.drawable.feature_expenses_feature_icon;
    public static int prideRelFeatureIcon = R.drawable.feature_pride_rel_feature_icon;
    public static int dortaBexFeatureIcon = R.drawable.feature_dorta_bex_feature_icon;
    /**
     * Four features have two drawables each: a FeatureIcon variant above and a plain Icon variant
     * here, each in its own field.
     */
    public static int shoppingListIcon = R.drawable.feature_shopping_list_icon;
    public static int expensesIcon = R.drawable.feature_expenses_icon;
    public static int prideRelIcon = R.drawable.feature_pride_rel_icon;
    public static int dortaBexIcon = R.drawable.feature_dorta_bex_icon;
    /**
     * favouritesIcon and profileIcon have only the plain variant.
     */
    public static int favouritesIcon = R.drawable.feature_favourites_icon;
    public static int profileIcon = R.drawable.feature_profile_icon;
}
