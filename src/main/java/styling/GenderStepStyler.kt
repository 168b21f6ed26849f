package styling

import databinding.GenderStepBinding
import theme.ThemeColorMapper
import theme.ThemeDefinition

/**
 * Puts the skin's primary colour on the gender step: the consent and link texts, the consent boxes and the
 * sign-up button (as the phone-number form's send button and consent box).
 */
object GenderStepStyler {
    fun applyStyles(binding: GenderStepBinding, themeDefinition: ThemeDefinition) {
        val primary = themeDefinition.palette().primary()
        listOf(binding.firstConsent, binding.secondConsent, binding.termsText, binding.privacyText)
            .forEach { it.setTextColor(primary) }
        val (backgroundColor, textColor, rippleColor) = ThemeColorMapper.mapButtonColors(binding.root.context, primary)
        TextInputStyler.styleButton(binding.signUpButton, backgroundColor, textColor, rippleColor)
        TextInputStyler.styleCheckBox(binding.firstConsent, rippleColor, backgroundColor)
        TextInputStyler.styleCheckBox(binding.secondConsent, rippleColor, backgroundColor)
    }
}
