/*
 * Per-session flag that GdprConsentManager sets true on every consent decision.
 */
package app.consent2

class CmpSessionStorage {
    var active = false
}
