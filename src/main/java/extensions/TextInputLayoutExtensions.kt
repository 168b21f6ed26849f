package extensions

import com.google.android.material.textfield.TextInputLayout

/** Removes the error shown under the input, and the room kept for it. */
fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}
