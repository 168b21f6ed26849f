package viewutils

import android.widget.TextView
import textwatch.SimpleTextWatcher

/** Hands the field's new text to [onChanged] on every edit. */
fun TextView.onTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = onChanged(text.toString())
    })
}
