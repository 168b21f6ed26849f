/*
 * Resolves the SMS code screen's title, subtitle, code input and two buttons from a root view at
 * construction, and throws at the first absent id. Both inflate and bind end in the private
 * constructor, so every path does the same lookups.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.R
import com.google.android.material.button.MaterialButton
import smscode.SmsCodeInput

/** The SMS code screen's views (layout sms_code). */
class SmsBinding private constructor(val root: View) {
    val titleView: TextView = root.requireViewById<TextView>(R.id.titleView)
    val subtitleView: TextView = root.requireViewById<TextView>(R.id.subtitleView)
    /**
     * The type argument of the lookup must match the view class used in the layout, or the
     * assignment to this property throws.
     */
    val codeInput: SmsCodeInput = root.requireViewById<SmsCodeInput>(R.id.codeInput)
    val resendButton: MaterialButton = root.requireViewById<MaterialButton>(R.id.resendButton)
    val nextButton: MaterialButton = root.requireViewById<MaterialButton>(R.id.nextButton)

    companion object {
        fun bind(root: View) = SmsBinding(root)

        // The attach flag is forwarded to the inflater unchanged.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.sms_code, parent, attachToParent))
    }
}
