/*
 * Stateless helpers that set plain colour ints directly on a given view. Two of them build on
 * others: styleInputLayoutWithStroke on styleInputLayout, and styleNextButton on the four-colour
 * styleButton. Every colour state list is built with valueOf, so the same colour shows in every
 * state, for example focused and unfocused hints alike.
 */
package styling

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.widget.CompoundButtonCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/** Puts a screen's theme colours on its inputs and buttons. */
object TextInputStyler {
    /**
     * Sets the outline's colour and width, the box fill and both hint colours together. The stroke
     * width is in pixels.
     */
    fun styleLayout(layout: TextInputLayout, strokeColor: Int, hintColor: Int, strokeWidth: Int, boxBackgroundColor: Int) {
        layout.boxStrokeColor = strokeColor
        layout.boxStrokeWidth = strokeWidth
        layout.boxBackgroundColor = boxBackgroundColor
        // defaultHintTextColor covers the unfocused hint and hintTextColor the focused one.
        // Setting both to hintColor keeps the hint one colour either way.
        layout.defaultHintTextColor = ColorStateList.valueOf(hintColor)
        layout.hintTextColor = ColorStateList.valueOf(hintColor)
    }

    fun styleInputLayout(inputLayout: TextInputLayout, textColor: Int, hintColor: Int, hintBackgroundColor: Int) {
        // When the layout has no child EditText, the text colour is skipped and only the box and
        // hint are styled.
        inputLayout.editText?.setTextColor(textColor)
        // The hint background colour fills the whole box.
        inputLayout.boxBackgroundColor = hintBackgroundColor
        inputLayout.defaultHintTextColor = ColorStateList.valueOf(hintColor)
        inputLayout.hintTextColor = ColorStateList.valueOf(hintColor)
    }

    fun styleInputLayoutWithStroke(inputLayout: TextInputLayout, textColor: Int, hintColor: Int, hintBackgroundColor: Int, strokeColor: Int) {
        // Applies the stroke after the base styling; the stroke width is left as it was.
        styleInputLayout(inputLayout, textColor, hintColor, hintBackgroundColor)
        inputLayout.boxStrokeColor = strokeColor
    }

    fun styleEditText(editText: EditText, textColor: Int, cursorColor: Int, highlightColor: Int) {
        editText.setTextColor(textColor)
        editText.highlightColor = highlightColor
        // The cursor drawable can only be read from API 29, so older devices keep their default
        // cursor colour. A null cursor drawable is also skipped.
        if (android.os.Build.VERSION.SDK_INT >= 29) editText.textCursorDrawable?.setTint(cursorColor)
    }

    fun styleButton(button: MaterialButton, backgroundColor: Int, textColor: Int, rippleColor: Int) {
        button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        button.setTextColor(textColor)
        button.rippleColor = ColorStateList.valueOf(rippleColor)
    }

    /** A text button: its text and icon in the accent colour. */
    fun styleButton(button: MaterialButton, accentColor: Int) {
        // Leaves the background and ripple untouched, unlike the four-colour overload.
        button.setTextColor(accentColor)
        button.iconTint = ColorStateList.valueOf(accentColor)
    }

    fun styleCheckBox(checkBox: CheckBox, rippleColor: Int, backgroundColor: Int) {
        // CompoundButtonCompat applies the box tint on older API levels too. The ripple colour is
        // set only when the background is a RippleDrawable; otherwise it is ignored.
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(backgroundColor))
        (checkBox.background as? RippleDrawable)?.setColor(ColorStateList.valueOf(rippleColor))
    }

    /** An outlined button: text and outline in the colours, on the given background. */
    fun styleResendButton(button: MaterialButton, textColor: Int, backgroundColor: Int, strokeColor: Int) {
        button.setTextColor(textColor)
        button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        button.strokeColor = ColorStateList.valueOf(strokeColor)
    }

    /**
     * Passes backgroundColor before textColor, the reverse of this method's own parameter order,
     * to match styleButton's signature.
     */
    fun styleNextButton(button: MaterialButton, textColor: Int, backgroundColor: Int, rippleColor: Int) =
        styleButton(button, backgroundColor, textColor, rippleColor)
}
