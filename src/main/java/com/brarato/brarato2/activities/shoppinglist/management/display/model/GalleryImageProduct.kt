package com.brarato.brarato2.activities.shoppinglist.management.display.model

import gallery.GalleryItem
import kotlinx.parcelize.Parcelize

/** A product's image saved on a shopping list, read from its file or address. */
@Parcelize
data class GalleryImageProduct(val name: String, val file: String) : GalleryItem
