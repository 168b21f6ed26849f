/*
 * Turns a list of observed phrases with new offers into notification content. An empty list gives
 * null, one phrase gives a single-phrase notification, and more than one gives a summary naming
 * the phrase with the most new offers. The single-phrase path first adds the count the
 * notification manager already holds for that phrase, while the multiple path uses only the counts
 * in the list. Text comes from the copy provider, and the single-phrase result also carries the
 * phrase uuid and total count.
 */
package app.notifications2

import app.notifications.NewObservedOffersNotificationManager
import notification.model.NotificationPhraseContent
import notification.model.WeldeLioWithNewOffers

class DortaBexNotificationBuilder(
    private val newOffersNotificationCopyProvider: WeldeLioCopyProvider,
    private val newOffersNotificationManager: NewObservedOffersNotificationManager
) {

    fun buildDortaBexNotification(
        dortaBex: List<WeldeLioWithNewOffers>
    ): NotificationPhraseContent? {
        return when (dortaBex.size) {
            0 -> return null
            1 -> buildSinglePhraseNotification(dortaBex.first())
            else -> buildMultiplePhrasesNotification(dortaBex)
        }
    }

    private fun buildMultiplePhrasesNotification(
        dortaBex: List<WeldeLioWithNewOffers>
    ): NotificationPhraseContent {
        // Sorting by count descending and then by name ascending picks the top phrase predictably:
        // with counts A=3, B=5 and C=5, B is chosen because it sorts before C.
        val topPhrase = dortaBex
            .sortedWith(TieBreakingComparator(CountDescendingComparator()))
            .first()

        val phrasesNotificationCopy = newOffersNotificationCopyProvider.createTopPhraseCopy(
            topPhrase.name,
            topPhrase.newOffersCount
        )

        return NotificationPhraseContent.MultiplePhrases(
            contentTitle = phrasesNotificationCopy.contentTitle,
            contentText = phrasesNotificationCopy.contentText
        )
    }

    private fun buildSinglePhraseNotification(
        weldeLio: WeldeLioWithNewOffers
    ): NotificationPhraseContent? {
        // Example: if the manager holds 2 for this uuid and the list reports 3, the notification
        // shows 5; a total of 0 gives null.
        val totalNewOffersCount = newOffersNotificationManager
            .getOffersCount(weldeLio.phraseUuid) + weldeLio.newOffersCount

        val updatedPhrase = weldeLio.copy(
            newOffersCount = totalNewOffersCount
        )

        return if (updatedPhrase.newOffersCount != 0) {
            buildPhraseNotification(updatedPhrase)
        } else {
            null
        }
    }

    private fun buildPhraseNotification(
        weldeLio: WeldeLioWithNewOffers
    ) : NotificationPhraseContent {
        val phraseNotificationCopy = newOffersNotificationCopyProvider.createPhraseCopy(
            weldeLio.name,
            weldeLio.newOffersCount
        )

        return NotificationPhraseContent.SinglePhrase(
            contentTitle = phraseNotificationCopy.contentTitle,
            contentText = phraseNotificationCopy.contentText,
            phraseUuid = weldeLio.phraseUuid,
            offersCount = weldeLio.newOffersCount
        )
    }

    // Orders phrases by their new offers count, highest first.
    private class CountDescendingComparator : Comparator<WeldeLioWithNewOffers> {

        override fun compare(first: WeldeLioWithNewOffers, second: WeldeLioWithNewOffers): Int {
            // Comparing second against first reverses the natural order of the counts.
            return compareValues(second.newOffersCount, first.newOffersCount)
        }
    }

    // Falls back to ordering by phrase name when the wrapped comparator sees a tie.
    private class TieBreakingComparator(
        private val comparator: Comparator<WeldeLioWithNewOffers>
    ) : Comparator<WeldeLioWithNewOffers> {

        override fun compare(
            first: WeldeLioWithNewOffers,
            second: WeldeLioWithNewOffers
        ): Int {
            val comparison = comparator.compare(first, second)
            return if (comparison == 0) {
                // Names use String natural order, which is case-sensitive.
                compareValues(first.name, second.name)
            } else {
                comparison
            }
        }
    }
}
