package com.brarato.brarato2.activities.display.leaflet.fragment.ad.product

import android.os.Parcelable
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem
import kotlinx.parcelize.Parcelize

/**
 * A recommended product shown as an ad page among the searched pages: the ad's id, its image, and the
 * address a click on it opens.
 */
@Parcelize
data class RecommendedProductOnPage(
    val adId: String,
    val imageUrl: String,
    val clickUrl: String,
    override val title: String,
) : SearchedPagesGalleryItem, Parcelable
