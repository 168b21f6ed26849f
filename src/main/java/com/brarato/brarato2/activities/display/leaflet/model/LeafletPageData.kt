/*
 * Bundles what is needed to show one leaflet page, built from JSON by Moshi and passed between
 * Android components through a Parcel. The parcel mixes entries written with writeParcelable,
 * which carry their class name, and a bare LeafletBasicData block, so CREATOR must read field for
 * field in the order writeToParcel writes.
 */
package com.brarato.brarato2.activities.display.leaflet.model

import android.os.Parcel
import android.os.Parcelable
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPageData(
    val shop: BaseBrandInfo,
    @Json(name = "leaflet") val leaflet: LeafletBasicData,
    val pageNumber: Long,
    val leafletPage: LeafletPage,
    val imageUri: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeafletPageData> = object : Parcelable.Creator<LeafletPageData> {
            // The class loader of LeafletPageData resolves the class names written for shop and
            // leafletPage; a null parcelable or string throws at !!.
            override fun createFromParcel(parcel: Parcel) =
                LeafletPageData(
                    shop = parcel.readParcelable(LeafletPageData::class.java.classLoader)!!,
                    leaflet = LeafletBasicData.CREATOR.createFromParcel(parcel),
                    pageNumber = parcel.readLong(),
                    leafletPage = parcel.readParcelable(LeafletPageData::class.java.classLoader)!!,
                    imageUri = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<LeafletPageData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(shop, flags)
        // No class name is written here, so the read side calls LeafletBasicData.CREATOR directly
        // instead of readParcelable.
        leaflet.writeToParcel(parcel, flags)
        parcel.writeLong(pageNumber)
        parcel.writeParcelable(leafletPage, flags)
        parcel.writeString(imageUri)
    }
}
