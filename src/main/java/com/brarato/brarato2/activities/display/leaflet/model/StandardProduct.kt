/*
 * A product with an optional name and a Rectangle area, built from JSON by Moshi through
 * StandardProductJsonAdapter and sent through a Parcel.
 */
package com.brarato.brarato2.activities.display.leaflet.model

import android.os.Parcel
import android.os.Parcelable
import com.brarato.brarato.data.database.model.Rectangle
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandardProduct(val name: String?, override val area: Rectangle) : Product {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StandardProduct> = object : Parcelable.Creator<StandardProduct> {
            override fun createFromParcel(parcel: Parcel) =
                StandardProduct(name = parcel.readString(), area = Rectangle.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<StandardProduct?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        area.writeToParcel(parcel, flags)
    }
}
