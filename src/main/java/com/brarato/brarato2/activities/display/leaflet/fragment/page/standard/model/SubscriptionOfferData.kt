/*
 * Pairs a phrase UUID with a single subscription offer id and round-trips them through an Android
 * Parcel as two strings.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionOfferData(val phraseUuid: String, val subscriptionOfferId: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionOfferData> = object : Parcelable.Creator<SubscriptionOfferData> {
            override fun createFromParcel(parcel: Parcel): SubscriptionOfferData =
                SubscriptionOfferData(phraseUuid = parcel.readString()!!, subscriptionOfferId = parcel.readString()!!)

            override fun newArray(size: Int): Array<SubscriptionOfferData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phraseUuid)
        parcel.writeString(subscriptionOfferId)
    }
}
