/*
 * Colours the SMS code screen from the theme's primary colour: the text views, both buttons and
 * the code input field. Button colours are derived once and shared, so the resend and next buttons
 * match.
 */
package smscode

import app.binding.SmsBinding
import styling.TextInputStyler
import theme.ThemeColorMapper
import theme.ThemeDefinition
import theme.ThemeInputStyle

object SmsThemeApplier {

    fun applyTheme(binding: SmsBinding, themeDefinition: ThemeDefinition) {
        val context = binding.root.context
        val primary = themeDefinition.palette().primary()
        val themeInputStyle = ThemeInputStyle(context, primary)

        // Tekst
        listOf(
            binding.titleView,
            binding.codeInput,
            binding.subtitleView
        ).forEach { it.setTextColor(themeDefinition.palette().primary()) }

        // Destructured by position as background, text and stroke; reordering the mapper's result
        // would swap them.
        val (mapBackground, mapText, mapStroke) = ThemeColorMapper.mapButtonColors(
            binding.root.context,
            themeDefinition.palette().primary()
        )

        TextInputStyler.styleResendButton(
            binding.resendButton,
            mapText,
            mapBackground,
            mapStroke
        )

        // The field, field-background and highlight colours all come from ThemeInputStyle built on
        // the primary colour.
        binding.codeInput.apply {
            setFieldColor(themeInputStyle.fieldColor)
            setFieldBgColor(themeInputStyle.fieldBackgroundColor)
            setHighlightColor(themeInputStyle.highlightColor)
        }

        // Przycisk
        TextInputStyler.styleNextButton(
            binding.nextButton,
            mapText,
            mapBackground,
            mapStroke
        )
    }
}
