/*
 * Supplies the fixed event name "alcohol_consent_dialog_show" to the shared analytics event base.
 */
package analytics.consent

import analytics.AnalyticsEvent

class AlcoholConsentDialogShowEvent : AnalyticsEvent() {
    override val name: String
        get() = "alcohol_consent_dialog_show"
}
