/*
 * Returns the first shop in the list with the given id, or null.
 */
package app.consent2

import com.brarato.api.model.brand.Shop

object ShopFinder {
    fun findById(shops: List<Shop>, shopId: Long): Shop? = shops.find { it.id == shopId }
}
