package analytics

/**
 * Sent when the user leaves the registration gender step forward.
 */
object GenderStepContinued : AnalyticsEvent() {
    override val name: String
        get() = "gender_step_continued"
}
