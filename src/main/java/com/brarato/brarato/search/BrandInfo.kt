package com.brarato.brarato.search

import android.os.Parcel
import android.os.Parcelable
import com.brarato.api.model.brand.IdWithName

/** A shop (brand) by its id and name, as the search and the leaflet covers pass it along. */
data class BrandInfo(override val id: Long, override val name: String) : IdWithName, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandInfo> = object : Parcelable.Creator<BrandInfo> {
            override fun createFromParcel(parcel: Parcel) = BrandInfo(parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int): Array<BrandInfo?> = arrayOfNulls(size)
        }
    }
}
