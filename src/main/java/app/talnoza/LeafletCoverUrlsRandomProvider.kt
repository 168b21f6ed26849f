package app.talnoza

import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel

/** Picks the covers the new-leaflets prompt shows: up to two distinct cover urls, in random order. */
class LeafletCoverUrlsRandomProvider(private val newLeafletIdsExtractor: NewLeafletIdsExtractor) {
    fun getRandomCoverUrls(leaflets: List<NewLeafletModel>): List<String> =
        newLeafletIdsExtractor.extractIds(leaflets).shuffled().take(MAX_COVERS)

    private companion object {
        const val MAX_COVERS = 2
    }
}
