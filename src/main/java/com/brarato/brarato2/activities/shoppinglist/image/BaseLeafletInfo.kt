/*
 * A hand-written Parcelable for the leaflet page that an image product comes from. writeToParcel
 * and CREATOR walk the seven fields in the same order with matching types.
 */
package com.brarato.brarato2.activities.shoppinglist.image

import android.os.Parcel
import android.os.Parcelable

/** The leaflet page an image product is added from: the leaflet, its page, shop and availability. */
data class BaseLeafletInfo(
    val title: String,
    val pageIndex: Int,
    val brandName: String,
    val brandId: Long,
    val leafletId: Long,
    val leafletStartDate: Long?,
    val leafletEndDate: Long?,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The non-null numbers use writeInt and writeLong. The two optional dates use writeValue, so a
     * null date is read back as null rather than as 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(pageIndex)
        parcel.writeString(brandName)
        parcel.writeLong(brandId)
        parcel.writeLong(leafletId)
        parcel.writeValue(leafletStartDate)
        parcel.writeValue(leafletEndDate)
    }

    companion object {
        /**
         * Must be a static field named CREATOR for Android to rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BaseLeafletInfo> = object : Parcelable.Creator<BaseLeafletInfo> {
            // Reads the fields in write order. title and brandName were written as non-null
            // values, so the assertions hold for parcels made by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = BaseLeafletInfo(
                title = parcel.readString()!!,
                pageIndex = parcel.readInt(),
                brandName = parcel.readString()!!,
                brandId = parcel.readLong(),
                leafletId = parcel.readLong(),
                leafletStartDate = parcel.readValue(Long::class.java.classLoader) as Long?,
                leafletEndDate = parcel.readValue(Long::class.java.classLoader) as Long?,
            )

            override fun newArray(size: Int): Array<BaseLeafletInfo?> = arrayOfNulls(size)
        }
    }
}
