/*
 * Holds typed references to the gender step's views, each looked up once by id when the binding is
 * built, so callers reach them as fields instead of searching the tree. inflate creates the view
 * tree and bind wraps an existing one, and both end in the private constructor. There
 * ViewCompat.requireViewById throws IllegalArgumentException for any missing id, so a layout
 * without one of these views fails at binding time.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.binding.AuthAppBarBinding
import com.brarato.brarato2.R
import com.google.android.material.button.MaterialButton

/**
 * Binds the gender_step layout: the step app bar, the male/female buttons, the two consents with their terms and
 * privacy texts, and the sign-up button.
 */
class GenderStepBinding private constructor(val root: View) {
    val appBar: AuthAppBarBinding = AuthAppBarBinding.bind(ViewCompat.requireViewById<View>(root, R.id.appBar))
    val maleButton: MaterialButton = ViewCompat.requireViewById<MaterialButton>(root, R.id.maleButton)
    val femaleButton: MaterialButton = ViewCompat.requireViewById<MaterialButton>(root, R.id.femaleButton)
    val firstConsent: CheckBox = ViewCompat.requireViewById<CheckBox>(root, R.id.firstConsent)
    val secondConsent: CheckBox = ViewCompat.requireViewById<CheckBox>(root, R.id.secondConsent)
    val termsText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.termsText)
    val privacyText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.privacyText)
    val signUpButton: MaterialButton = ViewCompat.requireViewById<MaterialButton>(root, R.id.signUpButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GenderStepBinding {
            // Inflating with attachToParent false still applies the parent's layout params. The
            // view is then added by hand only when asked, and a null parent leaves it detached.
            val view = inflater.inflate(R.layout.gender_step, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): GenderStepBinding = GenderStepBinding(view)
    }
}
