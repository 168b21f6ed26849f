/*
 * Holds a phrase UUID with a list of offer ids and moves them through an Android Parcel, where
 * CREATOR reads back exactly what writeToParcel wrote, in the same order.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model

import android.os.Parcel
import android.os.Parcelable

data class GallerySubscriptionOfferData(val phraseUuid: String, val offersIds: List<String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GallerySubscriptionOfferData> = object : Parcelable.Creator<GallerySubscriptionOfferData> {
            override fun createFromParcel(parcel: Parcel): GallerySubscriptionOfferData {
                val phraseUuid = parcel.readString()
                val offersIds = parcel.createStringArrayList()
                // A null string or list in the parcel makes !! throw NullPointerException instead
                // of building the object.
                return GallerySubscriptionOfferData(phraseUuid!!, offersIds!!)
            }

            override fun newArray(size: Int): Array<GallerySubscriptionOfferData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phraseUuid)
        parcel.writeStringList(offersIds)
    }
}
