/*
 * Wraps a single LeafletPageData as a shopping-list add request and makes it Parcelable. It does
 * this by handing the work entirely to LeafletPageData's own parcel format. As a result, writing
 * and reading stay in step only as long as LeafletPageData's writeToParcel and CREATOR do.
 */
package com.brarato.brarato2.model.shoppinglist.request

import android.os.Parcel
import android.os.Parcelable

import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPageAddRequest(val pageData: LeafletPageData) : ShoppingListElementAddRequest(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The request adds nothing of its own to the parcel. Its parcel content is exactly
            // that of pageData.
            pageData.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<LeafletPageAddRequest> {
        override fun createFromParcel(parcel: Parcel): LeafletPageAddRequest {
            return with(parcel) {
                LeafletPageAddRequest(LeafletPageData.CREATOR.createFromParcel(parcel))
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<LeafletPageAddRequest?>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LeafletPageAddRequest> = Creator()
    }
}
