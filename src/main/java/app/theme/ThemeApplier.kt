package app.theme

import app.binding.ThemeBinding
import theme.ThemeColorMapper
import theme.ThemeDefinition
import theme.ThemeInputStyle
import styling.TextInputStyler

object ThemeApplier {
    fun applyTheme(
        binding: ThemeBinding,
        themeDefinition: ThemeDefinition,
    ) {
        // Every view here gets the palette's primary color, the single color source for the whole
        // screen.
        val textViews =
            listOf(
                binding.headerTextView,
                binding.privacyTextView,
                binding.footerTextView,
                binding.phoneNumberInputEditText,
                binding.descriptionTextView,
                binding.infoTextView,
                binding.bodyTextView,
            )
        for (tv in textViews) {
            tv.setTextColor(themeDefinition.palette().primary())
        }

        // Input layout and edit text colors are all derived from that same primary color.
        val inputLayoutColors =
            ThemeInputStyle(binding.root.context, themeDefinition.palette().primary())
        TextInputStyler.styleLayout(
            binding.phoneNumberInputLayout,
            inputLayoutColors.strokeColor,
            inputLayoutColors.hintColor,
            inputLayoutColors.strokeWidth,
            inputLayoutColors.fieldBackgroundColor,
        )
        // phoneNumberInputEditText is also colored in the loop above; this call runs after it.
        TextInputStyler.styleEditText(
            binding.phoneNumberInputEditText,
            inputLayoutColors.textColor,
            inputLayoutColors.cursorColor,
            inputLayoutColors.highlightColor,
        )

        // mapButtonColors yields background, text and ripple in that order.
        val (backgroundColor, textColor, rippleColor) =
            ThemeColorMapper.mapButtonColors(binding.root.context, themeDefinition.palette().primary())
        TextInputStyler.styleButton(
            binding.sendButton,
            backgroundColor,
            textColor,
            rippleColor,
        )
        // The checkbox takes ripple first, then background, the reverse of the button's argument
        // order.
        TextInputStyler.styleCheckBox(
            binding.consentCheckBox,
            rippleColor,
            backgroundColor,
        )
    }
}
