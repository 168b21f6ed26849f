/*
 * Stores the theme definition on a view holder, replacing any earlier value.
 */
package binding;

import theme.ThemeDefinition;

public final class ItemBinder {

    public static void bind(ThemedViewHolder viewHolder, ThemeDefinition definition) {
        viewHolder.themeDefinition = definition;
    }
}
