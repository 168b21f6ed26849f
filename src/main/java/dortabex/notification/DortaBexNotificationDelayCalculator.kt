/*
 * Returns the latest of three reader timestamps: the last DortaBex screen entry, the last
 * observed-offers notification shown and the first WeldeLio addition.
 */
package dortabex.notification

import dortabex.state.DortaBexAdditionReader
import dortabex.state.DortaBexScreenReader
import dortabex.state.OffersNotificationTimestampReader
import kotlin.math.max

class DortaBexNotificationDelayCalculator(
    private val dortaBexScreenInfoProvider: DortaBexScreenReader,
    private val observedOffersNotificationInfoProvider: OffersNotificationTimestampReader,
    private val weldeLioAddedProvider: DortaBexAdditionReader
) {

    fun getLatestTimestamp(): Long {
        // Nested max keeps the largest value; for example, 100, 250 and 180 give 250.
        return max(
            dortaBexScreenInfoProvider.getTimestampOfLastDortaBexScreenEnter(),
            max(
                observedOffersNotificationInfoProvider.getTimestampOfLastObservedOffersNotificationShow(),
                weldeLioAddedProvider.getTimestampOfFirstWeldeLioAdded()
            )
        )
    }
}
