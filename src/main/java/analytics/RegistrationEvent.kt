package analytics

/**
 * Firebase's sign_up event; the source is sent as "method".
 */
class RegistrationEvent(source: Source) : AnalyticsEvent() {
    override val name: String
        get() = "sign_up"

    override val parameters: List<EventParameter<*>> = listOf(StringParameter("method", source.value))

    enum class Source(val value: String) {
        REGISTRATION("registration")
    }
}
