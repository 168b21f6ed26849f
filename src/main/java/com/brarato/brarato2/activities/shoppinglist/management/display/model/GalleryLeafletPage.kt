package com.brarato.brarato2.activities.shoppinglist.management.display.model

import gallery.GalleryItem
import kotlinx.parcelize.Parcelize

/** A leaflet page saved on a shopping list: its leaflet, shop, page index and the image file stored on the device. */
@Parcelize
data class GalleryLeafletPage(
    val leafletId: Long,
    val leafletName: String,
    val shopId: Long,
    val pageIndex: Long,
    val file: String,
) : GalleryItem
