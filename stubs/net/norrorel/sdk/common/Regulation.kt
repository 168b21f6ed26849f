// Stand-in for the consent layer SDK's regulation types (net.norrorel.sdk, not served; see CmpConsent).
package net.norrorel.sdk.common

enum class Regulation(val value: Int) {
    NONE(0), GDPR(1), US(2);

    companion object {
        fun fromValue(value: Int): Regulation? = values().firstOrNull { it.value == value }
    }
}
