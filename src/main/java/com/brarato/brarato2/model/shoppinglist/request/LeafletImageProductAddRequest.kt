/*
 * Holds a request to add a product taken from a leaflet image: its name, image URL, leaflet info
 * and optional category. The request can be passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: name, imageUrl,
 * baseLeafletInfo, then categoryId.
 */
package com.brarato.brarato2.model.shoppinglist.request

import android.os.Parcel
import android.os.Parcelable

import com.brarato.brarato2.activities.shoppinglist.image.BaseLeafletInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeafletImageProductAddRequest(
    val name: String,
    val imageUrl: String,
    val baseLeafletInfo: BaseLeafletInfo,
    val categoryId: Long?
) : ShoppingListElementAddRequest(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(imageUrl)
            baseLeafletInfo.writeToParcel(dest, flags)
            // A 0/1 flag is written before the Long so that null can be told apart from a value.
            // For example, 42 is written as 1 followed by 42, while null is written as 0 alone.
            if (categoryId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(categoryId)
            }
        }
    }

    class Creator : Parcelable.Creator<LeafletImageProductAddRequest> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            LeafletImageProductAddRequest(
                name = readString()!!,
                imageUrl = readString()!!,
                baseLeafletInfo = BaseLeafletInfo.CREATOR.createFromParcel(parcel),
                categoryId = if (readInt() == 0) null else readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LeafletImageProductAddRequest?>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LeafletImageProductAddRequest> = Creator()
    }
}
