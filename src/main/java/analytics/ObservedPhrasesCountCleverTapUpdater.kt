package analytics

import app.cache.factories.UserParamsUpdater
import dortabex.repository.PhraseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Puts the number of phrases the user observes on their CleverTap profile. */
class ObservedPhrasesCountCleverTapUpdater(
    private val phraseRepository: PhraseRepository,
    private val userParamsUpdater: UserParamsUpdater,
    private val scope: CoroutineScope,
) {
    fun update() {
        scope.launch { userParamsUpdater.updateUserParams(mapOf("observed_phrases_count" to phraseRepository.countPhrases())) }
    }
}
