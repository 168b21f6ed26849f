package analytics

/**
 * Firebase's login event; the method is sent as "method".
 */
class LoginEvent(method: Method) : AnalyticsEvent() {
    override val name: String
        get() = "login"

    override val parameters: List<EventParameter<*>> = listOf(StringParameter("method", method.value))

    enum class Method(val value: String) {
        PHONE_NUMBER("phone_number")
    }
}
