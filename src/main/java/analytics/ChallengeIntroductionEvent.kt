package analytics

/**
 * Sent when a call-to-action button is pressed; the button's value is sent as "button".
 */
class ChallengeIntroductionEvent(button: CtaButtonClicked) : AnalyticsEvent() {
    override val name: String
        get() = "cta_button_clicked"

    override val parameters: List<EventParameter<*>> = listOf(StringParameter("button", button.value))

    enum class CtaButtonClicked(val value: String) {
        REGISTRATION("registration")
    }
}
