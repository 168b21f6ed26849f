package app.res;

/**
 * Drawable ids of the section headers: the circle behind the header image and the default and badge headers'
 * images (plain placeholders: the art is not in the tree).
 */
public final class ThemeResourceIds {
    public static int headerImageBackground = R.drawable.header_image_background;
    public static int defaultHeaderImage = R.drawable.default_header_image;
    public static int badgeHeaderImage = R.drawable.badge_header_image;
}
