package com.brarato.api.model.common

import android.os.Parcel
import android.os.Parcelable

/** An image the server serves, by its address, with its size in pixels (0 when not given). */
data class Image(val uri: String, val width: Int = 0, val height: Int = 0) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel) = Image(parcel.readString()!!, parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()

        fun empty() = Image("")
    }
}
