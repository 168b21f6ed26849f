package phraseprompt

/** The phrase currently proposed for observing on the search screen; null when none. */
object CurrentProposedPhraseHolder {
    var phrase: String? = null
        private set

    fun update(phrase: String?) {
        this.phrase = phrase
    }
}

/** Whether the observe incentive for a proposed phrase is recorded as shown. */
object ProposedPhraseIncentivePolicy {
    fun shouldShow(phrase: String): Boolean = phrase.isNotBlank()
}
