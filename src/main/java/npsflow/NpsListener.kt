package npsflow

/** The host of the NPS screens: each screen reports how it ended, and the host shows the next. */
interface NpsListener {
    fun onRatingSubmitted(rating: Int)

    fun onInviteDismissed()

    fun onFeedbackSent()

    fun onThanksClosed()
}
