/*
 * Turns keyed labels into filter items, one per entry. It takes each item's id from the
 * FilterKey's id, and the flag starts false.
 */
package app.mappers

import converter.Converter
import filters.FilterItem
import filters.FilterKey

class KeyedFilterMapper : Converter<Map<FilterKey, String>, List<FilterItem>> {
    override fun convert(map: Map<FilterKey, String>): List<FilterItem> =
        map.entries.map {
            FilterItem(it.value, it.key.id, false)
        }
}
