package com.brarato.brarato2.activities.display.leaflet.model

import android.os.Parcel
import android.os.Parcelable
import com.brarato.brarato.data.database.model.Rectangle
import java.util.Date

/**
 * An offer of a product on a leaflet page: the offer's uuid, the product it is an occurrence of,
 * and the page and area where it stands; its image, price (null when none) and period show it in lists.
 * Its name, the line under it (description), and the shop's name and logo are known once it was saved on a
 * shopping list; the server's offer carries only the shop's name of these.
 */
data class UniversalProductOffer(
    val uuid: String,
    val productId: String,
    val leafletId: Long,
    val pageIndex: Int,
    override val area: Rectangle,
    val imageUrl: String = "",
    val price: Long? = null,
    val startDate: Date = Date(0),
    val endDate: Date = Date(0),
    val name: String = "",
    val description: String? = null,
    val brandName: String = "",
    val brandImageUrl: String = "",
) : Product {

    /** The offer's identity when offers are matched or grouped: its uuid. */
    fun key(): String = uuid

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(productId)
        parcel.writeLong(leafletId)
        parcel.writeInt(pageIndex)
        area.writeToParcel(parcel, flags)
        parcel.writeString(imageUrl)
        parcel.writeValue(price)
        parcel.writeLong(startDate.time)
        parcel.writeLong(endDate.time)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(brandName)
        parcel.writeString(brandImageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UniversalProductOffer> = object : Parcelable.Creator<UniversalProductOffer> {
            override fun createFromParcel(parcel: Parcel) = UniversalProductOffer(
                uuid = parcel.readString()!!,
                productId = parcel.readString()!!,
                leafletId = parcel.readLong(),
                pageIndex = parcel.readInt(),
                area = Rectangle.CREATOR.createFromParcel(parcel),
                imageUrl = parcel.readString()!!,
                price = parcel.readValue(Long::class.java.classLoader) as Long?,
                startDate = Date(parcel.readLong()),
                endDate = Date(parcel.readLong()),
                name = parcel.readString()!!,
                description = parcel.readString(),
                brandName = parcel.readString()!!,
                brandImageUrl = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<UniversalProductOffer?> = arrayOfNulls(size)
        }
    }
}
