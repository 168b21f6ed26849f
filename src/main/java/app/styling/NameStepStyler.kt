/*
 * Styles the registration name step from one colour, the theme palette's primary. A
 * ThemeInputStyle built from it supplies the input layout's stroke, hint, stroke width and
 * background, and the edit text's text, cursor and highlight colours. ThemeColorMapper derives the
 * next button's colours from the same primary.
 */
package app.styling

import app.binding.RegistrationNameStepBinding
import styling.TextInputStyler
import theme.ThemeColorMapper
import theme.ThemeDefinition
import theme.ThemeInputStyle

/** Puts the skin's primary colour on the name step: the name input (as the phone-number form's) and the next button. */
object NameStepStyler {
    fun applyTheme(binding: RegistrationNameStepBinding, themeDefinition: ThemeDefinition) {
        val context = binding.root.context
        val primary = themeDefinition.palette().primary()
        val inputStyle = ThemeInputStyle(context, primary)
        TextInputStyler.styleLayout(
            binding.nameInputLayout,
            inputStyle.strokeColor,
            inputStyle.hintColor,
            inputStyle.strokeWidth,
            inputStyle.fieldBackgroundColor,
        )
        TextInputStyler.styleEditText(
            binding.nameInputEditText,
            inputStyle.textColor,
            inputStyle.cursorColor,
            inputStyle.highlightColor,
        )
        // The triple comes back as background, text, ripple, while styleNextButton takes text
        // before background.
        val (backgroundColor, textColor, rippleColor) = ThemeColorMapper.mapButtonColors(context, primary)
        TextInputStyler.styleNextButton(binding.nextButton, textColor, backgroundColor, rippleColor)
    }
}
