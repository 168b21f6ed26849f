/*
 * Colors the product form's inputs. The themed paths derive a ThemeInputStyle from the primary
 * color of the theme's palette and apply it through TextInputStyler. The default path instead uses
 * one color resolved from a theme attribute.
 */
package app.shoppinglist.product

import app.binding.ShoppingListProductBinding
import com.google.android.material.textfield.TextInputLayout
import contextutils.getColorFromAttr
import designsystem.R
import styling.TextInputStyler
import theme.ThemeDefinition
import theme.ThemeInputStyle

object ShoppingListFormThemer {
    /**
     * Styles all three input layouts, their three edit texts and the remove button from a single
     * ThemeInputStyle, so every part of the form gets colors from the same primary palette color.
     */
    fun applyThemeToBinding(binding: ShoppingListProductBinding, themeDefinition: ThemeDefinition) {
        val context = binding.root.context
        val activeTheme = themeDefinition.palette().primary()
        val inputStyle = ThemeInputStyle(context, activeTheme)

        // The layouts get the stroke variant here, while applyThemeToInput styles a single layout
        // without a stroke color.
        listOf(binding.nameInputLayout, binding.quantityInputLayout, binding.priceInputLayout).forEach { layout ->
            TextInputStyler.styleInputLayoutWithStroke(
                inputLayout = layout,
                textColor = inputStyle.textColor,
                hintColor = inputStyle.hintColor,
                hintBackgroundColor = inputStyle.hintBackgroundColor,
                strokeColor = inputStyle.strokeColor
            )
        }

        listOf(binding.nameInput, binding.quantityInput, binding.priceInput).forEach { input ->
            TextInputStyler.styleEditText(
                editText = input,
                textColor = inputStyle.textColor,
                cursorColor = inputStyle.cursorColor,
                highlightColor = inputStyle.highlightColor
            )
        }

        // Only the accent color is applied to the remove button.
        TextInputStyler.styleButton(binding.removeButton, inputStyle.accentColor)
    }

    /**
     * Needs no theme definition: one color is used for the text, the hint and the hint background
     * alike.
     */
    fun applyDefaultInputStyle(input: TextInputLayout) {
        val context = input.context
        // The attribute is resolved against the input's own context, so the resulting color
        // depends on the theme of the context the input was inflated in.
        val inputColor = context.getColorFromAttr(R.attr.defaultInputColor)
        TextInputStyler.styleInputLayout(
            inputLayout = input,
            textColor = inputColor,
            hintColor = inputColor,
            hintBackgroundColor = inputColor,
        )
    }

    /**
     * Derives its colors the same way as applyThemeToBinding but styles only this layout. It sets
     * no stroke and leaves the EditText inside unstyled.
     */
    fun applyThemeToInput(input: TextInputLayout, themeDefinition: ThemeDefinition) {
        val context = input.context
        val activeTheme = themeDefinition.palette().primary()
        val inputStyle = ThemeInputStyle(context, activeTheme)
        TextInputStyler.styleInputLayout(
            inputLayout = input,
            textColor = inputStyle.textColor,
            hintColor = inputStyle.hintColor,
            hintBackgroundColor = inputStyle.hintBackgroundColor
        )
    }
}
