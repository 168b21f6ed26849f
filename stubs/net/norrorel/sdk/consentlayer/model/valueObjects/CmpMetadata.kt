// Stand-in for the consent layer SDK's consent metadata entry (net.norrorel.sdk, not served; see CmpConsent).
package net.norrorel.sdk.consentlayer.model.valueObjects

data class CmpMetadata(val name: String, val value: String, val type: String)
