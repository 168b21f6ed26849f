package leaflet

import app.consent2.ShopAndLeafletExtended
import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.ShopExtended
import pl.qpony.adserver.adservercommunication.communication.data.insert.BaseAdInsert

/** A leaflet with its shop and the ad inserts placed in it; null when they could not be had in time. */
class LeafletWithAdInserts(
    shop: ShopExtended,
    leaflet: LeafletExtended,
    val adInserts: List<BaseAdInsert>?,
) : ShopAndLeafletExtended(shop, leaflet)
