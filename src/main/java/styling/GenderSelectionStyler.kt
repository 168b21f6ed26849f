package styling

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import app.auth.session.UserGender
import com.google.android.material.button.MaterialButton
import theme.ThemeColorMapper
import theme.ThemeDefinition

/**
 * Marks the chosen gender: its button filled with the skin's primary colour (text in the colour the mapper gives
 * for it), the other one left unfilled with its text in the primary colour.
 */
object GenderSelectionStyler {
    fun applySelection(
        gender: UserGender?,
        maleButton: MaterialButton,
        femaleButton: MaterialButton,
        context: Context,
        theme: ThemeDefinition,
    ) {
        val primary = theme.palette().primary()
        val (selectedBackground, selectedText, _) = ThemeColorMapper.mapButtonColors(context, primary)
        fun style(button: MaterialButton, selected: Boolean) {
            button.backgroundTintList = ColorStateList.valueOf(if (selected) selectedBackground else Color.TRANSPARENT)
            button.setTextColor(if (selected) selectedText else primary)
        }
        style(maleButton, gender == UserGender.MALE)
        style(femaleButton, gender == UserGender.FEMALE)
    }
}
