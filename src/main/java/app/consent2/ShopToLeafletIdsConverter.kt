/*
 * Collects the ids of every leaflet across the given shops into one set, so duplicate ids appear
 * once.
 */
package app.consent2

import converter.Converter
import com.brarato.api.model.brand.Shop

class ShopToLeafletIdsConverter : Converter<Iterable<Shop>, Set<Long>> {
    override fun convert(shops: Iterable<Shop>) = buildSet {
        shops.forEach { shop ->
            shop.leaflets.forEach { this@buildSet.add(it.id) }
        }
    }
}
