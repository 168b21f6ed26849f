/*
 * Read side of the consent-sent flag, implemented by GdprPreferences over preference storage.
 */
package app.consent2

interface GdprConsentSentProvider {
    fun isConsentSent(): Boolean
}
