package app.textinput

import com.google.android.material.textfield.TextInputLayout
import validation.ValidationResult
import views.showError

/** Shows an invalid result's message under the input; a valid (or not yet checked) one shows none. */
fun TextInputLayout.showValidationResult(result: ValidationResult?) {
    showError((result as? ValidationResult.Invalid)?.error?.messageRes)
}
