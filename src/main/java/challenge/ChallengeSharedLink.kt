package challenge

/** The link a registered user shares to invite others to the challenge, with the image shown beside it. */
data class ChallengeSharedLink(val sharedLink: String, val imageUrl: String)
