/*
 * Describes a dialog with a title, an image, body text and button labels, mapped from JSON and
 * flattened into an Android Parcel.
 */
package com.brarato.api.model.skin

import android.os.Parcel
import android.os.Parcelable
import com.brarato.api.model.common.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForcedThemeDialogProperties(
        @Json(name = "title") val title: String,
        @Json(name = "image") val image: Image,
        @Json(name = "content") val content: String,
        @Json(name = "buttons") val buttons: ButtonProperties
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Nested objects write inline into the same parcel, so the field sequence title, image,
     * content, buttons must stay identical to the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        image.writeToParcel(dest, flags)
        dest.writeString(content)
        buttons.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<ForcedThemeDialogProperties> {
        /**
         * Nested creators read from the current position of the same parcel, so each must run at
         * the point where its object was written.
         */
        override fun createFromParcel(parcel: Parcel) = ForcedThemeDialogProperties(
                parcel.readString()!!,
                Image.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                ButtonProperties.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ForcedThemeDialogProperties?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForcedThemeDialogProperties> = Creator()
    }
}
