/*
 * A leaflet page read from JSON by a generated Moshi adapter and passed between screens as a
 * Parcelable. Only its type, image and click address survive the parcel.
 */
package com.brarato.api.model.leaflet

import android.os.Parcel
import android.os.Parcelable
import com.brarato.api.model.common.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletPage(
    @Json(name = "type") val pageType: Int,
    @Json(name = "resource") val resource: Image,
    @Json(name = "properties") val properties: PageProperties
) : Parcelable, com.brarato.api.model.leaflet.pages.DisplayPage {

    val clickUrl: String?
        get() = properties.clickUrl

    override fun describeContents() = 0

    /** The type, the resource and the click address of the properties travel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageType)
        resource.writeToParcel(parcel, flags)
        // Written after the image's own uri, width and height, so reading must take the int, then
        // the Image, then this string.
        parcel.writeString(clickUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeafletPage> = object : Parcelable.Creator<LeafletPage> {
            // The properties object is rebuilt from the click address alone; a null address is
            // read back as null.
            override fun createFromParcel(parcel: Parcel) =
                LeafletPage(parcel.readInt(), Image.CREATOR.createFromParcel(parcel), PageProperties(clickUrl = parcel.readString()))

            override fun newArray(size: Int): Array<LeafletPage?> = arrayOfNulls(size)
        }
    }
}
