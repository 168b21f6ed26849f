package offers

/** Told that the user closed the challenge summary. */
interface GetOnChallengeSummaryCloseButtonClicked {
    fun execute()
}
