/*
 * Reads when the offers notification was last observed being shown.
 */
package dortabex.state

interface OffersNotificationTimestampReader {

    fun getTimestampOfLastObservedOffersNotificationShow(): Long
}
