/*
 * Pairs a leaflet with the shop it belongs to.
 */
package app.consent2

import com.brarato.api.model.brand.Shop
import com.brarato.api.model.leaflet.Leaflet

data class LeafletWithShop(val shop: Shop, val leaflet: Leaflet)
