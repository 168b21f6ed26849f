/*
 * Turns an incoming Intent into a PhraseIntentResult, and a data URL takes priority over any
 * notification extras.
 */
package app.dortabex

import android.content.Intent

class IntentParser {

    fun parseIntent(intent: Intent): PhraseIntentResult {
        val url = intent.data?.toString()
        if (url != null) {
            return PhraseIntentResult.UrlResult(url)
        }

        // -1 matches no NotificationType, so a missing extra yields EmptyResult. A single-phrase
        // type without its uuid extra yields EmptyResult too.
        val type = intent.getIntExtra("notification_type", -1)
        val notificationType = NotificationType.fromType(type) ?: return PhraseIntentResult.EmptyResult

        return when (notificationType) {
            NotificationType.SINGLE_PHRASE -> {
                val uuid = intent.getStringExtra("extra_phrase_uuid") ?: return PhraseIntentResult.EmptyResult
                PhraseIntentResult.SinglePhraseResult(uuid)
            }
            NotificationType.MULTIPLE_PHRASES -> PhraseIntentResult.MultiplePhrasesResult
        }
    }

}
