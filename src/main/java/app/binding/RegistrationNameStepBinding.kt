/*
 * Wraps a view as the name step's binding and resolves its four children once, at construction, so
 * callers reach them as fields. Kotlin runs the property initializers in declaration order, and
 * View.requireViewById throws at the first id the layout lacks. inflate creates the view, adds it
 * to the parent only when asked, then goes through bind, so both paths resolve the same views.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Binds the registration_name_step layout: the step app bar, the first-name input and the next button. */
class RegistrationNameStepBinding private constructor(val root: View) {
    val appBar: AuthAppBarBinding = AuthAppBarBinding.bind(root.requireViewById<View>(R.id.appBar))
    val nameInputLayout: TextInputLayout = root.requireViewById<TextInputLayout>(R.id.nameInputLayout)
    val nameInputEditText: TextInputEditText = root.requireViewById<TextInputEditText>(R.id.nameInputEditText)
    val nextButton: MaterialButton = root.requireViewById<MaterialButton>(R.id.nextButton)

    companion object {
        fun bind(root: View) = RegistrationNameStepBinding(root)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RegistrationNameStepBinding {
            // The parent is passed so its layout params apply. Attaching is left to the next line
            // so that bind always receives the inflated view itself.
            val view = inflater.inflate(R.layout.registration_name_step, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
