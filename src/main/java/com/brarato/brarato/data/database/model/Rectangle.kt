/*
 * Parcelable rectangle of four floats, written and read back in the order left, top, right,
 * bottom.
 */
package com.brarato.brarato.data.database.model

import android.os.Parcel
import android.os.Parcelable

/** An area of a leaflet page by its edges, as fractions of the page's width and height. */
data class Rectangle(val left: Float, val top: Float, val right: Float, val bottom: Float) : Parcelable {

    override fun describeContents() = 0

    /**
     * This write order must match the constructor order in createFromParcel, because a Parcel
     * returns values by position; swapping two writes would silently swap two edges.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(left)
        parcel.writeFloat(top)
        parcel.writeFloat(right)
        parcel.writeFloat(bottom)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rectangle> = object : Parcelable.Creator<Rectangle> {
            override fun createFromParcel(parcel: Parcel) =
                Rectangle(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())

            // Android uses this to build arrays of parcelled Rectangles; every slot starts null.
            override fun newArray(size: Int): Array<Rectangle?> = arrayOfNulls(size)
        }
    }
}
