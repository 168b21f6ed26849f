package views

import com.google.android.material.textfield.TextInputLayout
import extensions.clearError

/** Shows the string [errorRes] under the input; null removes the error. */
fun TextInputLayout.showError(errorRes: Int?) {
    if (errorRes == null) {
        clearError()
    } else {
        error = context.getString(errorRes)
    }
}
