/*
 * A closed set of seven cases, each holding a single Long id, that tells the edit screen which
 * product to load. Being Parcelable, a case can travel in an Intent or Bundle, and an exhaustive
 * when must handle every case.
 */
package com.brarato.brarato2.activities.shoppinglist.management.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which kind of shopping-list product the edit screen opens, with the id that finds it. */
sealed interface ProductTypeToEdit : Parcelable {
    @Parcelize data class SimpleProduct(val id: Long) : ProductTypeToEdit
    @Parcelize data class LeafletProduct(val leafletId: Long) : ProductTypeToEdit
    @Parcelize data class ImageProduct(val leafletId: Long) : ProductTypeToEdit
    @Parcelize data class LeafletImageProduct(val leafletId: Long) : ProductTypeToEdit
    @Parcelize data class UniversalProductOffer(val productId: Long) : ProductTypeToEdit
    @Parcelize data class BrateLor(val productId: Long) : ProductTypeToEdit
    @Parcelize data class LeafletPage(val leafletId: Long) : ProductTypeToEdit
}
