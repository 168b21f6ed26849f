package app.dortabex

/** What a DortaBex notification or link intent asks for; IntentParser reads it from the intent. */
sealed interface PhraseIntentResult {
    data class UrlResult(val url: String) : PhraseIntentResult
    data class SinglePhraseResult(val phraseUuid: String) : PhraseIntentResult
    data object MultiplePhrasesResult : PhraseIntentResult
    data object EmptyResult : PhraseIntentResult
}
