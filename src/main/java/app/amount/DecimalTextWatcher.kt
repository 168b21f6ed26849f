/*
 * Runs each edit through the limiter and calls replaceText only when the filtered text differs, so
 * accepted edits leave the editable untouched.
 */
package app.amount

import android.text.Editable

import app.text.EditableTextWatcher

class DecimalTextWatcher(
    private val limiter: DecimalInputLimiter,
) : EditableTextWatcher() {
    override fun handleTextChanged(editable: Editable, textChanged: Boolean) {
        val original = editable.toString()
        val filtered = limiter.filter(original)
        if (filtered != original) {
            replaceText(editable, filtered)
        }
    }
}
