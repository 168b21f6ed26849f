package com.brarato.api.model.brand

import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.Leaflet

/** A shop (brand) as the server serves it, with its current leaflets; open for ShopExtended. */
open class Shop(
    override val id: Long,
    override val name: String,
    val logo: Image,
    val rank: Int,
    val hidden: Boolean,
    val leaflets: List<Leaflet>,
    val programmaticAdsEnabled: Boolean,
    val timelyMessage: TimelyMessage?,
) : IdWithName
