/*
 * Returns the first list item with a matching id, or null.
 */
package app.consent2

import com.brarato.api.model.brand.IdWithName

object IdWithNameFinder {
    fun <T : IdWithName> findById(brands: List<T>, id: Long): T? = brands.firstOrNull { it.id == id }
}
