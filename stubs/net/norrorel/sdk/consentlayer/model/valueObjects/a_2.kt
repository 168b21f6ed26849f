// Stand-in for the consent layer SDK's button-event conversion (net.norrorel.sdk, not served; see CmpConsent):
// the stored button code as the event handed to the button callback.
package net.norrorel.sdk.consentlayer.model.valueObjects

enum class CmpButtonEvent { UNKNOWN, ACCEPT_ALL, REJECT_ALL, SAVE, CLOSE }

object a_2 {
    @JvmStatic
    fun a(code: Int): CmpButtonEvent = CmpButtonEvent.values().getOrElse(code) { CmpButtonEvent.UNKNOWN }
}
