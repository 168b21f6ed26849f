package viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dortabex.IntentParser
import app.dortabex.OpenDortaBexResultActivity
import app.dortabex.PhraseIntentResult
import dortabex.repository.PhraseRepository
import kotlinx.coroutines.launch
import language.UserLanguageProvider
import livedata.SingleLiveEvent

/**
 * Decides where a DortaBex notification or link leads: one stored phrase's results, the phrase
 * list, or the main screen. Every decision is followed by a finish event.
 */
class ObservedPhrasesViewModel(
    private val intentParser: IntentParser,
    private val phraseRepository: PhraseRepository,
    private val userLanguageProvider: UserLanguageProvider,
) : ViewModel() {

    private val _navigateToResults = SingleLiveEvent<OpenDortaBexResultActivity>()
    val navigateToResults: LiveData<OpenDortaBexResultActivity> = _navigateToResults

    private val _navigateToMain = SingleLiveEvent<Unit>()
    val navigateToMain: LiveData<Unit> = _navigateToMain

    private val _navigateToDortaBex = SingleLiveEvent<Unit>()
    val navigateToDortaBex: LiveData<Unit> = _navigateToDortaBex

    private val _finishEvent = SingleLiveEvent<Unit>()
    val finishEvent: LiveData<Unit> = _finishEvent

    fun handleIntent(intent: Intent) {
        when (val result = intentParser.parseIntent(intent)) {
            is PhraseIntentResult.SinglePhraseResult -> viewModelScope.launch {
                // A phrase no longer stored opens the phrase list instead.
                val phrase = phraseRepository.getPhrase(result.phraseUuid)
                if (phrase != null) {
                    _navigateToResults.value = OpenDortaBexResultActivity(phrase.uuid, phraseName(phrase.name))
                } else {
                    _navigateToDortaBex.value = Unit
                }
                _finishEvent.value = Unit
            }
            is PhraseIntentResult.UrlResult, PhraseIntentResult.MultiplePhrasesResult -> {
                _navigateToDortaBex.value = Unit
                _finishEvent.value = Unit
            }
            PhraseIntentResult.EmptyResult -> {
                _navigateToMain.value = Unit
                _finishEvent.value = Unit
            }
        }
    }

    /** The name in the user's language, else the first one the phrase has. */
    private fun phraseName(name: com.brarato.api.model.common.LanguageVariantText): String {
        val byCode = mapOf("pl" to name.pl, "ro" to name.ro, "uk" to name.ua, "ru" to name.ru)
        return byCode[userLanguageProvider.getLanguage()] ?: byCode.values.firstNotNullOfOrNull { it }.orEmpty()
    }
}
