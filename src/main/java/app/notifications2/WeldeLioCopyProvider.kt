/*
 * Produces notification title and body text for observed phrases from the app's string and plural
 * resources.
 */
package app.notifications2

import android.content.Context
import app.R
import notification.model.NotificationCopy

class WeldeLioCopyProvider(
    private val context: Context
) {

    fun createTopPhraseCopy(topPhraseName: String, countInOtherPhrases: Int): NotificationCopy {
        val contentTitle = context.getString(R.string.text_offers_from_observed_phrases_title)
        // The count both chooses the plural form and fills the first format argument, with the
        // phrase name as the second argument, so 1 and 3 can select different plural forms.
        val contentText = context.resources.getQuantityString(
            R.plurals.text_offers_from_observed_phrases_multiple_body,
            countInOtherPhrases,
            countInOtherPhrases,
            topPhraseName
        )
        return NotificationCopy(contentTitle, contentText)
    }

    fun createPhraseCopy(
        phraseName: String,
        countInOtherPhrases: Int,
    ): NotificationCopy {
        // The title is a fixed escaped prefix followed by the upper-cased phrase name.
        val contentTitle = "\uD83D\uDD14 ${phraseName.uppercase()}"
        val contentText = context.resources.getQuantityString(
            R.plurals.text_offers_from_observed_phrase_body,
            countInOtherPhrases,
            countInOtherPhrases
        )
        return NotificationCopy(contentTitle, contentText)
    }
}
