package app.res;

/**
 * Drawable resource ids, read at run time like the other ResourceIds classes.
 */
public final class DrawableIds {

    public static int add_to_favourites_encouragement_icon = R.drawable.add_to_favourites_encouragement_icon;
    public static int divider = R.drawable.divider;
    public static int notification_permission_encouragement_icon = R.drawable.notification_permission_encouragement_icon;
    public static int searchBackground = R.drawable.searchBackground;
}
