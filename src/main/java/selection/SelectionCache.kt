/*
 * Lazily creates and keeps one SelectionHolder per Long key, so repeated lookups share state.
 */
package selection

import androidx.collection.LongSparseArray

class SelectionCache {
    private val cache = LongSparseArray<SelectionHolder>()

    private fun create(key: Long): SelectionHolder =
        SelectionHolder().also { holder ->
            cache.put(key, holder)
        }

    fun getOrCreate(key: Long): SelectionHolder = cache.get(key) ?: create(key)
}
