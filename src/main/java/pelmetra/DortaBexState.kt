/*
 * Immutable screen state whose derived properties decide which entries the list shows.
 */
package pelmetra

import app.dortabex.model.WeldeLio
import app.phrases.ProposedPhrasesItem
import phrases.PhraseEncouragementEntry

data class DortaBexState(
    val proposedPhrases: List<PhraseEncouragementEntry> = emptyList(),
    val showEmptyState: Boolean = false,
    val showMenu: Boolean = false,
    val showProgress: Boolean = false,
    val dortaBex: List<WeldeLio> = emptyList(),
) {
    // All proposed phrases are shown as one item after the observed phrases
    val displayedPhrases: List<Any>
        get() {
            // With two dortaBex entries and three proposals, the result has three items: the two
            // entries, then one ProposedPhrasesItem. With no dortaBex entries it is empty, even
            // when proposals exist.
            return when {
                dortaBex.isEmpty() -> emptyList()
                proposedPhrases.isEmpty() -> dortaBex
                else -> dortaBex + ProposedPhrasesItem(proposedPhrases)
            }
        }

    /**
     * This is true exactly when displayedPhrases comes back empty while proposals exist.
     */
    val hasOnlyProposedPhrases: Boolean
        get() = dortaBex.isEmpty() && proposedPhrases.isNotEmpty()
}
