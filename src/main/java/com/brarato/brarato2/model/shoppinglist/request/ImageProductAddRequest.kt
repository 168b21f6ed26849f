/*
 * An add request for a product known by name and image URL, with an optional category. Moshi
 * generates its JSON adapter, and it parcels its three fields by hand.
 */
package com.brarato.brarato2.model.shoppinglist.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageProductAddRequest(val name: String, val imageUrl: String, val categoryId: Long?) : ShoppingListElementAddRequest() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // writeValue can carry a null categoryId, which writeLong cannot; it reads back as Long?.
        parcel.writeValue(categoryId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageProductAddRequest> {

            // Reads in write order: name, imageUrl, categoryId. A null string fails at the !!.
            override fun createFromParcel(parcel: Parcel) = ImageProductAddRequest(
                parcel.readString()!!, parcel.readString()!!, parcel.readValue(Long::class.java.classLoader) as Long?
            )

            override fun newArray(size: Int): Array<ImageProductAddRequest?> = arrayOfNulls(size)
        }
    }
}
