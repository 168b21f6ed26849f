/*
 * Holds the accept and cancel labels, read from the JSON keys "accept" and "cancel", and carries
 * them through Android Parcels.
 */
package com.brarato.api.model.skin

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonProperties(@Json(name = "accept") var acceptText: String,
                            @Json(name = "cancel") var cancelText: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel: acceptText first, then
     * cancelText.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(acceptText)
        dest.writeString(cancelText)
    }

    class Creator : Parcelable.Creator<ButtonProperties> {
        /**
         * The !! assertions throw if the parcel yields a null string, since both properties are
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
                ButtonProperties(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ButtonProperties?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonProperties> = Creator()
    }
}
