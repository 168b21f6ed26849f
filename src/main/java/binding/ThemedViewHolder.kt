package binding

import theme.ThemeDefinition

/** A holder of the theme definition that ItemBinder hands it. */
class ThemedViewHolder {
    @JvmField
    var themeDefinition: ThemeDefinition? = null
}
