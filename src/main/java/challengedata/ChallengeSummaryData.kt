package challengedata

/** The challenge summary the main feed shows in its challenge header. */
data class ChallengeSummaryData(
    val headerThumbnailUri: String,
    val headerAction: String,
    val showCloseButton: Boolean,
    val competitionId: Int,
)
