// Stand-in for the consent layer SDK's callback hub (net.norrorel.sdk, not served; see CmpConsent): the app
// registers no callbacks, so each event goes to the log.
package net.norrorel.sdk.common

import android.util.Log
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent

object CmpCallbacks {
    fun triggerErrorCallback(type: CmpError.a_2, message: String) {
        Log.w("CmpCallbacks", "$type: $message")
    }

    fun triggerButtonClickedCallback(event: CmpButtonEvent) {
        Log.i("CmpCallbacks", "button $event")
    }

    fun triggerConsentModeUpdate(consentMode: Map<String, String>) {
        Log.i("CmpCallbacks", "consent mode $consentMode")
    }
}
