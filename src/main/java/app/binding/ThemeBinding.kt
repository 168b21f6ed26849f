/*
 * Resolves the phone-number sign-in form's views from its root at construction. These are six text
 * views, the phone input with its layout, the send button and consent checkbox, the app bar's
 * nested binding, the prefix text, and the sign-in and sign-up groups with their buttons. Each
 * property is looked up with requireViewById in declaration order, so the first id absent from the
 * layout throws before the binding exists. inflate forwards the attach flag to the inflater and
 * hands the result to bind.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import app.res.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The phone-number sign-in form (layout theme_form): its app bar, the views that take the theme, the prefix and the sign-in/sign-up prompts. */
class ThemeBinding private constructor(val root: View) {
    val headerTextView: TextView = root.requireViewById<TextView>(R.id.headerTextView)
    val privacyTextView: TextView = root.requireViewById<TextView>(R.id.privacyTextView)
    val footerTextView: TextView = root.requireViewById<TextView>(R.id.footerTextView)
    val descriptionTextView: TextView = root.requireViewById<TextView>(R.id.descriptionTextView)
    val infoTextView: TextView = root.requireViewById<TextView>(R.id.infoTextView)
    val bodyTextView: TextView = root.requireViewById<TextView>(R.id.bodyTextView)
    /**
     * The phone input is bound twice, as its TextInputLayout and as the TextInputEditText inside
     * it.
     */
    val phoneNumberInputLayout: TextInputLayout = root.requireViewById<TextInputLayout>(R.id.phoneNumberInputLayout)
    val phoneNumberInputEditText: TextInputEditText = root.requireViewById<TextInputEditText>(R.id.phoneNumberInputEditText)
    val sendButton: MaterialButton = root.requireViewById<MaterialButton>(R.id.sendButton)
    val consentCheckBox: CheckBox = root.requireViewById<CheckBox>(R.id.consentCheckBox)
    /**
     * The app bar include is found here, and its view is handed to AuthAppBarBinding.bind.
     */
    val appBar: AuthAppBarBinding = AuthAppBarBinding.bind(root.requireViewById<View>(R.id.appBar))
    val phonePrefixText: TextView = root.requireViewById<TextView>(R.id.phonePrefixText)
    /**
     * The groups are bound as plain Views, separate from the buttons inside them.
     */
    val signInGroup: View = root.requireViewById<View>(R.id.signInGroup)
    val signInButton: Button = root.requireViewById<Button>(R.id.signInButton)
    val signUpGroup: View = root.requireViewById<View>(R.id.signUpGroup)
    val signUpButton: Button = root.requireViewById<Button>(R.id.signUpButton)

    companion object {
        fun bind(root: View) = ThemeBinding(root)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.theme_form, parent, attachToParent))
    }
}
