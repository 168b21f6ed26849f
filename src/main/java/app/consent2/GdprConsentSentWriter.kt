/*
 * Write side of the consent-sent flag, implemented by GdprPreferences.
 */
package app.consent2

interface GdprConsentSentWriter {
    fun setConsentSent(consentSent: Boolean)
}
