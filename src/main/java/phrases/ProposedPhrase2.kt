package phrases

/** A phrase proposed to observe, with the names of the categories it covers. */
data class ProposedPhrase2(val proposedPhrase: ProposedPhrase, val categories: List<String>)
