package com.brarato.api.model.leaflet.pages

import android.os.Parcel
import android.os.Parcelable
import com.brarato.api.model.brand.IdWithName

/** The id and name of the shop a leaflet page belongs to, as the page screens pass it along. */
data class BaseBrandInfo(override val id: Long, override val name: String) : IdWithName, Parcelable {

    constructor(shop: IdWithName) : this(shop.id, shop.name)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBrandInfo> = object : Parcelable.Creator<BaseBrandInfo> {
            override fun createFromParcel(parcel: Parcel) = BaseBrandInfo(parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int): Array<BaseBrandInfo?> = arrayOfNulls(size)
        }
    }
}
