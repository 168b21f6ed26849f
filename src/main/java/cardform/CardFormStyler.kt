package cardform

import android.content.res.ColorStateList
import app.binding.ButtonBarBinding
import theme.ThemeDefinition

/** Draws the card form in the theme's colours: its background, the save button, the labels. */
object CardFormStyler {
    fun applyStyle(binding: ButtonBarBinding, theme: ThemeDefinition) {
        binding.root.setBackgroundColor(theme.backgroundColor())
        binding.buttons.materialButton.backgroundTintList = ColorStateList.valueOf(theme.accentColor)
        binding.buttons.tv.setTextColor(theme.secondaryTextColor)
        binding.buttons.textView2.setTextColor(theme.secondaryTextColor)
    }
}
