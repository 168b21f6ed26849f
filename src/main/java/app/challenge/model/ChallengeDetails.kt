package app.challenge.model

/** A challenge's details: its title, header image, status, info line and terms. */
data class ChallengeDetails(
    val challengeId: Int,
    val title: String,
    val headerImageUrl: String,
    val status: String,
    val infoIconUrl: String,
    val infoText: String,
    val termsUrl: String
)
