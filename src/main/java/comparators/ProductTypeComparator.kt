package comparators

import app.database.entity.PlaybackInfo
import playback.PriorityPlaybackInfo
import java.util.Comparator

/**
 * Orders [PriorityPlaybackInfo] items before all other items.
 */
internal class ProductTypeComparator : Comparator<PlaybackInfo> {
    /**
     * 0 for PriorityPlaybackInfo and 1 otherwise, so priority items sort first: 0 - 1 = -1.
     */
    private fun rank(item: PlaybackInfo) = if (item !is PriorityPlaybackInfo) 1 else 0

    override fun compare(productOne: PlaybackInfo, productTwo: PlaybackInfo): Int {
        val firstRank = rank(productOne)
        val secondRank = rank(productTwo)
        // The result is only ever -1, 0 or 1.
        return if (firstRank != secondRank) {
            firstRank - secondRank
        } else {
            // if both are of the same type then it doesn't matter
            0
        }
    }
}
