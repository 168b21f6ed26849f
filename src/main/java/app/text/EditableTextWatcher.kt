package app.text

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands its subclass the edited text once it changed, and lets it replace the
 * whole text.
 */
abstract class EditableTextWatcher : TextWatcher {
    private var textBefore = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        textBefore = s?.toString().orEmpty()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        s?.let { handleTextChanged(it, it.toString() != textBefore) }
    }

    abstract fun handleTextChanged(editable: Editable, textChanged: Boolean)

    protected fun replaceText(editable: Editable, text: String) {
        editable.replace(0, editable.length, text)
    }
}
