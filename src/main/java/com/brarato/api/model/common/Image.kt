package com.brarato.api.model.common

import android.os.Parcel
import android.os.Parcelable

/** An image the server serves, by its address. */
data class Image(val uri: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel) = Image(parcel.readString()!!)

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()

        fun empty() = Image("")
    }
}
