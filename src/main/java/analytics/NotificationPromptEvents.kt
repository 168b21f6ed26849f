package analytics

/** The screen a notification permission prompt was shown on, sent as "screen". */
enum class NotificationPromptScreen(val value: String) {
    BRAND_SCREEN("brand_screen")
}

/** Sent when a notification permission prompt is shown. */
class NotificationPromptShownEvent(screen: NotificationPromptScreen) : AnalyticsEvent() {
    override val name: String get() = "notification_prompt_shown"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("screen", screen.value))
}

/** Sent when a notification permission prompt's accept button is clicked. */
class NotificationPromptAcceptClickEvent(screen: NotificationPromptScreen) : AnalyticsEvent() {
    override val name: String get() = "notification_prompt_accept_click"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("screen", screen.value))
}

/** Sent when a notification permission prompt's later button is clicked. */
class NotificationPromptLaterClickEvent(screen: NotificationPromptScreen) : AnalyticsEvent() {
    override val name: String get() = "notification_prompt_later_click"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("screen", screen.value))
}

/** The permission state after a prompt, with how many times prompts were shown so far. */
class NotificationPermissionResultEvent(
    source: NotificationPromptScreen,
    result: Result,
    promptShowCount: Int,
) : AnalyticsEvent() {
    enum class Result(val value: String) { GRANTED("granted"), DENIED("denied") }

    override val name: String get() = "notification_permission_result"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("screen", source.value),
        StringParameter("result", result.value),
        IntParameter("prompt_show_count", promptShowCount),
    )
}
