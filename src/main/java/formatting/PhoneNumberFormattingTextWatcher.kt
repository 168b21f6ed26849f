package formatting

import android.text.Editable
import filter.InputTextFilter
import textwatch.SimpleTextWatcher

/** Lays the typed phone number's digits out with the [formatter] (e.g. "123 456 789") as they are typed. */
class PhoneNumberFormattingTextWatcher(
    private val formatter: PhoneNumberTextFormatter,
    private val inputTextFilter: InputTextFilter,
) : SimpleTextWatcher() {
    override fun afterTextChanged(text: Editable) {
        val formatted = formatter.format(inputTextFilter.filter(text.toString()))
        // Replacing the text calls this again with the formatted text, which then stands as it is.
        if (formatted != text.toString()) text.replace(0, text.length, formatted)
    }
}
