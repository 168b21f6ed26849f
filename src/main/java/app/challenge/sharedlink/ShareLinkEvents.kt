package app.challenge.sharedlink

/** What the share-link screen asks its view model to do. */
sealed interface ChallengeShareLinkEvent {
    data object Load : ChallengeShareLinkEvent
    data class ShareButton(val url: String) : ChallengeShareLinkEvent
    data class ShareSection(val url: String) : ChallengeShareLinkEvent
    data object InfoButton : ChallengeShareLinkEvent
}

/** One-off actions the share-link fragment carries out. */
sealed interface ShareLinkUiEvent {
    data object InfoButton : ShareLinkUiEvent
    data class ShareButton(val url: String) : ShareLinkUiEvent
    data class ShareSection(val url: String) : ShareLinkUiEvent
}
