/*
 * Colours the location search screen from a ThemeDefinition, with applyTheme as the only public
 * entry point. It hands each sub-binding of SearchContentLocationBinding to a private helper,
 * passing either the whole ThemeDefinition, its listTheme() or its inputTheme(), depending on what
 * that helper reads. The helpers only set background colours, tints, text colours and colour
 * filters, and the object keeps no state between calls.
 */
package app.location3

import android.content.res.ColorStateList
import android.widget.EditText
import app.binding.ContentLocationHintBinding
import app.binding.DividerBinding
import app.binding.ErrorViewBinding
import app.binding.InteractionConditionEvaluator
import app.binding.SearchContentLocationBinding
import app.binding.TextTwoImageBinding
import app.binding.UseGpsPlaceholderBinding
import theme.AppTheme
import theme.ThemeDefinition
import theme.ThemeInputStyle

internal object LocationScreenThemer {

    private fun applyDifferentContentTheme(binding: ContentLocationHintBinding, themeDefinition: ThemeDefinition) {
        binding.hintContainer.setBackgroundColor(themeDefinition.backgroundColor())
        // A tint list keeps the hint background's existing drawable and recolours it, whereas
        // setBackgroundColor on the container above replaces its background outright.
        binding.hintBackground.backgroundTintList = ColorStateList.valueOf(themeDefinition.backgroundColor())
        binding.hintText.setTextColor(themeDefinition.listTheme().textColor())
        binding.hintIcon.setColorFilter(themeDefinition.listTheme().textColor())
    }

    /**
     * Receives chooseMoreAccurateLocationCellLayout from applyTheme; background uses the screen
     * colour, while label and icon share the list text colour.
     */
    private fun applyChooseAccurateLocationTheme(binding: InteractionConditionEvaluator, themeDefinition: ThemeDefinition) {
        binding.root.setBackgroundColor(themeDefinition.backgroundColor())
        binding.label.setTextColor(themeDefinition.listTheme().textColor())
        binding.icon.setColorFilter(themeDefinition.listTheme().textColor())
    }

    /**
     * All colouring is left to the error view's own applyColors, which applyTheme calls with the
     * list theme.
     */
    private fun applyErrorViewTheme(binding: ErrorViewBinding, appTheme: AppTheme) {
        binding.errorView.applyColors(appTheme)
    }

    /**
     * Takes an AppTheme rather than a ThemeDefinition, because applyTheme passes listTheme(), so
     * background and both texts come from the list theme.
     */
    private fun applyUseGpsCellTheme(binding: DividerBinding, appTheme: AppTheme) {
        binding.root.setBackgroundColor(appTheme.backgroundColor())

        listOf(
            binding.titleText,
            binding.subtitleText,
        ).forEach { it.setTextColor(appTheme.textColor()) }
    }

    private fun applyNoLocationPlaceholderTheme(binding: TextTwoImageBinding, themeDefinition: ThemeDefinition) {
        binding.root.setBackgroundColor(themeDefinition.backgroundColor())

        binding.title.setTextColor(themeDefinition.listTheme().textColor())

        binding.secondImage.setColorFilter(themeDefinition.listTheme().textColor())
    }

    /**
     * Gets inputTheme() from applyTheme; the accent colour is applied as a background tint, so the
     * field keeps its own background drawable.
     */
    private fun applySearchInputTheme(input: EditText, formTheme: ThemeInputStyle) {
        input.setTextColor(formTheme.textColor)
        input.setHintTextColor(formTheme.hintColor)
        input.backgroundTintList = ColorStateList.valueOf(formTheme.accentColor)
    }

    private fun applyUseGpsPlaceholderTheme(binding: UseGpsPlaceholderBinding, themeDefinition: ThemeDefinition) {
        binding.root.setBackgroundColor(themeDefinition.backgroundColor())

        // All three labels get the same list text colour, so their order here has no effect.
        listOf(
            binding.second,
            binding.first,
            binding.last,
        ).forEach { it.setTextColor(themeDefinition.listTheme().textColor()) }
    }

    /**
     * Each helper gets the theme part it expects: listTheme() for the GPS cell and error view,
     * inputTheme() for the search field, and the full definition for the rest.
     */
    fun applyTheme(binding: SearchContentLocationBinding, themeDefinition: ThemeDefinition) {
        applyUseGpsCellTheme(binding.useGpsCellLayout, themeDefinition.listTheme())
        applyNoLocationPlaceholderTheme(binding.noLocationSuggestionsPlaceholder, themeDefinition)
        applyUseGpsPlaceholderTheme(binding.useGpsPlaceholder, themeDefinition)
        applySearchInputTheme(binding.searchQueryInput, themeDefinition.inputTheme())
        applyChooseAccurateLocationTheme(binding.chooseMoreAccurateLocationCellLayout, themeDefinition)
        applyErrorViewTheme(binding.errorView, themeDefinition.listTheme())
        applyDifferentContentTheme(binding.differentSavedContentLocationHintLayout, themeDefinition)
    }
}
