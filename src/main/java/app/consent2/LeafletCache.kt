/*
 * Keeps fetched leaflets keyed by id; null entries are skipped, and a leaflet with a known id
 * replaces the older one.
 */
package app.consent2

import androidx.collection.LongSparseArray
import com.brarato.api.model.leaflet.LeafletWithBrandAndPages

class LeafletCache {
    val cache = LongSparseArray<LeafletWithBrandAndPages>()

    fun storeLeaflets(leafletsWithBrandAndPages: List<LeafletWithBrandAndPages?>) {
        leafletsWithBrandAndPages.forEach {
            if (it != null) cache.put(it.id, it)
        }
    }
}
