package app.lock

import app.binding.MainScreenBinding
import theme.ThemeDefinition

/** Draws the brand picker sheet in the skin's colours: its background and title. */
object ThemeApplier {
    fun applyTheme(themeDefinition: ThemeDefinition, binding: MainScreenBinding) {
        binding.contentLayout.setBackgroundColor(themeDefinition.appColors.listBackground)
        binding.titleView.setTextColor(themeDefinition.appColors.text.primary)
    }
}
