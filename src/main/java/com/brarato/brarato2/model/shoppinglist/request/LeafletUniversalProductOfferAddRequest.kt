/*
 * Holds a UniversalProductOffer together with LeafletPageData and a LeafletType source, as one
 * kind of ShoppingListElementAddRequest that can travel as JSON or in a Parcel. writeToParcel
 * writes the three values in sequence, and CREATOR reads them back in that same sequence, so the
 * two must change together.
 */
package com.brarato.brarato2.model.shoppinglist.request

import android.os.Parcel
import android.os.Parcelable
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.squareup.moshi.JsonClass
import leaflet.LeafletType

@JsonClass(generateAdapter = true)
data class LeafletUniversalProductOfferAddRequest(
    val product: UniversalProductOffer,
    val pageData: LeafletPageData,
    val source: LeafletType
) : ShoppingListElementAddRequest() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product.writeToParcel(parcel, flags)
        pageData.writeToParcel(parcel, flags)
        // The enum is stored as its constant name, so renaming a LeafletType constant stops
        // parcels that hold the old name from being read.
        parcel.writeString(source.name)
    }

    @Suppress("DEPRECATION")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LeafletUniversalProductOfferAddRequest> {
            override fun createFromParcel(input: Parcel): LeafletUniversalProductOfferAddRequest {
                return LeafletUniversalProductOfferAddRequest(
                    UniversalProductOffer.CREATOR.createFromParcel(input),
                    LeafletPageData.CREATOR.createFromParcel(input),
                    LeafletType.valueOf(input.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<LeafletUniversalProductOfferAddRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
