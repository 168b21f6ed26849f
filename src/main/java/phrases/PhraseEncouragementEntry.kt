package phrases

/** A proposed phrase as shown in an encouragement list, with its subscribe progress. */
data class PhraseEncouragementEntry(
    val proposedPhrase: ProposedPhrase,
    val isLoading: Boolean = false,
    val isDisabled: Boolean = false,
)
