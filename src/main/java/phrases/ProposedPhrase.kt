package phrases

/** A phrase proposed for observing, by its uuid and keyword, with the categories it covers. */
data class ProposedPhrase(val phraseUuid: String, val keyword: String, val categoryIds: List<Long>)
