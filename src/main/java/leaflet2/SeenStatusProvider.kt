/*
 * Classifies how much of a leaflet has been seen by comparing the stored seen page indices with
 * the leaflet's standard page indices.
 */
package leaflet2

import com.brarato.api.model.leaflet.Leaflet
import database.migrations.SeenPagesRepository
import leaflet.usecase.WasLeafletFullySeenEvaluator
import app.livedata.SetIntersectionCounter

class SeenStatusProvider(
    private val seenPagesRepository: SeenPagesRepository,
    private val wasLeafletFullySeenEvaluator: WasLeafletFullySeenEvaluator,
) {

    private fun countCommonPages(set1: Set<Int>, set2: Set<Int>): Int = SetIntersectionCounter.countCommon(set1, set2)

    private fun isFullySeen(seenPages: Set<Int>, availablePages: Set<Int>): Boolean = wasLeafletFullySeenEvaluator.evaluate(seenPages, availablePages)

    suspend fun getSeenStatus(leaflet: Leaflet): SeenStatus {
        val seenPages = seenPagesRepository.getSeenPagesIndices(leaflet.id)
        val availablePages = leaflet.standardLeafletPagesIndicesSet
        // The evaluator decides whether the leaflet is fully seen. Otherwise only seen pages that
        // are also available count: seen {0,1,5} against available {0,1,2,3} gives
        // PartiallySeen(2).
        return if (isFullySeen(seenPages, availablePages)) {
            SeenStatus.FullySeen
        } else {
            SeenStatus.PartiallySeen(countCommonPages(seenPages, availablePages))
        }
    }
}
