// Stand-in for the consent layer SDK's layer screen (net.norrorel.sdk, not served; see CmpConsent): a plain layer
// with Accept all and Reject all. A choice is stored as the SDK stores it (the tree's ConsentManager: the consent
// under CMP_UserConsent, its IAB TCF fields under their IABTCF_ keys) and ends the current ConsentLayerSession. The
// stand-in's vendor list holds VENDORS vendors, each asking consent and legitimate interest; the TC string is the
// chosen fields, base64url-encoded.
package net.norrorel.sdk.consentlayer.ui.consentLayer

import android.app.Activity
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.LinearLayout
import app.consent.ConsentManager
import consentlayer.ConsentLayerSession
import net.norrorel.sdk.common.UseCase
import org.json.JSONArray
import org.json.JSONObject

class CmpConsentLayerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply { text = "Accept all"; tag = ACCEPT; setOnClickListener { choose(true) } })
            addView(Button(context).apply { text = "Reject all"; tag = REJECT; setOnClickListener { choose(false) } })
        })
    }

    private fun choose(accepted: Boolean) {
        val bit = if (accepted) "1" else "0"
        val fields = mapOf(
            "IABTCF_PurposeConsents" to bit.repeat(PURPOSES),
            "IABTCF_VendorConsents" to bit.repeat(VENDORS),
            "IABTCF_VendorLegitimateInterests" to bit.repeat(VENDORS),
            "IABTCF_SpecialFeaturesOptIns" to bit.repeat(SPECIAL_FEATURES),
        )
        val tcString = Base64.encodeToString(fields.values.joinToString(".").toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val metadata = JSONArray()
        (fields + ("IABTCF_TCString" to tcString) + ("IABTCF_gdprApplies" to "1")).forEach { (name, value) ->
            metadata.put(JSONObject().put("name", name).put("value", value).put("type", "string"))
        }
        val consent = JSONObject().put("cmpString", tcString).put("regulation", GDPR)
            .put("lastButtonEvent", if (accepted) ACCEPT_ALL else REJECT_ALL).put("metadata", metadata)
        ConsentManager(this).saveConsentJson(consent.toString(), UseCase.NORMAL)
        finish()
        ConsentLayerSession.current()?.close()
    }

    companion object {
        const val ACCEPT = "accept"
        const val REJECT = "reject"
        private const val PURPOSES = 11
        private const val SPECIAL_FEATURES = 2
        private const val VENDORS = 200
        private const val GDPR = 1
        private const val ACCEPT_ALL = 1
        private const val REJECT_ALL = 2
    }
}
