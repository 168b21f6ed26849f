// Stand-in for the consent layer SDK's error types (net.norrorel.sdk, not served; see CmpConsent):
// the one the app's consent code reports, a consent that can't be read or written.
package net.norrorel.sdk.common

class CmpError {
    enum class a_2 { a }
}
