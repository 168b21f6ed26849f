/*
 * Turns a map of category ids to labels into filter items, one per entry in map iteration order.
 * The label comes first, the id second, and the flag is false.
 */
package app.mappers

import converter.Converter
import filters.CategoryFilterItem

class CategoryFilterMapper : Converter<Map<Long, String>, List<CategoryFilterItem>> {
    override fun convert(categoryFilters: Map<Long, String>): List<CategoryFilterItem> =
        categoryFilters.entries.map {
            CategoryFilterItem(it.value, it.key, false)
        }
}
