/*
 * A point on the map in degrees, passed between screens as a Parcelable of two doubles.
 */
package com.brarato.api.model.leaflet

import android.os.Parcel
import android.os.Parcelable

/** A point on the map, in degrees. */
data class LatLng(val latitude: Double, val longitude: Double) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLng> {
            // Arguments are read left to right, so latitude comes back first, in the order
            // writeToParcel wrote them; swapping either side swaps the point.
            override fun createFromParcel(parcel: Parcel) = LatLng(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<LatLng?> = arrayOfNulls(size)
        }
    }
}
