/*
 * Colours themed views from the primary colour of a ThemeDefinition's palette. The first
 * applyTheme styles a form binding: its text views, the phone input layout and edit text using
 * ThemeInputStyle, and the send button and consent checkbox using the colours from
 * ThemeColorMapper. The second applyTheme does a smaller version of this for a filter section. The
 * object keeps no state, so each call restyles from scratch.
 */
package app.theme

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.TextView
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
        // phoneNumberInputEditText is in this list, but styleEditText runs later and receives
        // ThemeInputStyle's textColor for the same view.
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

        // Stroke, hint, background, text, cursor and highlight colours all come from the primary
        // colour together with the root view's context.
        val inputLayoutColors =
            ThemeInputStyle(binding.root.context, themeDefinition.palette().primary())
        TextInputStyler.styleLayout(
            binding.phoneNumberInputLayout,
            inputLayoutColors.strokeColor,
            inputLayoutColors.hintColor,
            inputLayoutColors.strokeWidth,
            inputLayoutColors.fieldBackgroundColor,
        )
        TextInputStyler.styleEditText(
            binding.phoneNumberInputEditText,
            inputLayoutColors.textColor,
            inputLayoutColors.cursorColor,
            inputLayoutColors.highlightColor,
        )

        // The mapper's result is destructured into background, text and ripple colours, and the
        // button and checkbox below share these values.
        val (backgroundColor, textColor, rippleColor) =
            ThemeColorMapper.mapButtonColors(binding.root.context, themeDefinition.palette().primary())
        TextInputStyler.styleButton(
            binding.sendButton,
            backgroundColor,
            textColor,
            rippleColor,
        )
        // The checkbox takes rippleColor first and backgroundColor second, the same two colours
        // given to the send button.
        TextInputStyler.styleCheckBox(
            binding.consentCheckBox,
            rippleColor,
            backgroundColor,
        )
    }

    /**
     * A filter section: the row on the list background, its header and counter in the palette's primary colour,
     * its button in that colour with the text colour the mapper gives (as the forms' send button).
     */
    fun applyTheme(theme: ThemeDefinition, root: View, header: TextView, counter: TextView, button: Button) {
        val primary = theme.palette().primary()
        // The row background comes from the list theme, not the palette.
        root.setBackgroundColor(theme.listTheme().backgroundColor())
        header.setTextColor(primary)
        counter.setTextColor(primary)
        // The ripple colour is discarded here, whereas the form's button uses it.
        val (backgroundColor, textColor, _) = ThemeColorMapper.mapButtonColors(root.context, primary)
        // ColorStateList.valueOf tints the button with this one colour in every state.
        button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        button.setTextColor(textColor)
    }
}
