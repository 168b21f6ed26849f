/*
 * Holds a request to add a standard product from a leaflet page, together with that page's data
 * and the leaflet type it came from, and makes the request Parcelable. The parcel layout is the
 * product, then pageData, then the source as its enum constant name. createFromParcel reads them
 * back in that same order.
 */
package com.brarato.brarato2.model.shoppinglist.request

import android.os.Parcel
import android.os.Parcelable

import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.squareup.moshi.JsonClass

import leaflet.LeafletType

@JsonClass(generateAdapter = true)
data class LeafletStandardProductAddRequest(
    val product: StandardProduct,
    val pageData: LeafletPageData,
    val source: LeafletType
) : ShoppingListElementAddRequest(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            product.writeToParcel(this, flags)
            pageData.writeToParcel(this, flags)
            // The source is stored by name, so reading it back uses LeafletType.valueOf. If a
            // stored name no longer matches any constant, valueOf throws IllegalArgumentException.
            writeString(source.name)
        }
    }

    class Creator : Parcelable.Creator<LeafletStandardProductAddRequest> {
        override fun createFromParcel(parcel: Parcel): LeafletStandardProductAddRequest {
            return with(parcel) {
                LeafletStandardProductAddRequest(
                    StandardProduct.CREATOR.createFromParcel(parcel),
                    LeafletPageData.CREATOR.createFromParcel(parcel),
                    LeafletType.valueOf(parcel.readString()!!)
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<LeafletStandardProductAddRequest?>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LeafletStandardProductAddRequest> = Creator()
    }
}
