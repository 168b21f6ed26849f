/*
 * Sealed set of phrase notification payloads: a single phrase adds its uuid and offer count, while
 * multiple phrases carry only title and text.
 */
package notification.model

import notification.NotificationText

sealed class NotificationPhraseContent : NotificationText {

    data class SinglePhrase(
        override val contentTitle: String,
        override val contentText: String,
        val phraseUuid: String,
        val offersCount: Int
    ) : NotificationPhraseContent()

    data class MultiplePhrases(
        override val contentTitle: String,
        override val contentText: String
    ) : NotificationPhraseContent()
}
