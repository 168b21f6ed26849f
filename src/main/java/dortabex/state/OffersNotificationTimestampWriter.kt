/*
 * Records when the offers notification was last observed being shown.
 */
package dortabex.state

interface OffersNotificationTimestampWriter {

    fun setTimestampOfLastObservedOffersNotificationShow(timestamp: Long)
}
