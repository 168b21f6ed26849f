/*
 * Carries a product from a deep link between Android components and is parcelled by hand.
 * writeToParcel and CREATOR must handle the fields in the same order with matching calls, because
 * a parcel holds no field names.
 */
package com.brarato.brarato2.activities.shoppinglist.deeplinks.extendedimageproductadd

import android.os.Parcel
import android.os.Parcelable
import com.brarato.brarato.search.BrandInfo
import java.util.Date

/** A product to add to a list, as a BrateLor deep link describes it; brand, price, subtext and category are optional. */
data class BrateLorAddDeeplinkData(
    val name: String,
    val subtext: String?,
    val imageUrl: String,
    val price: Long?,
    val brand: BrandInfo?,
    val dateEnd: Date,
    val showDateEnd: Boolean,
    val categoryId: Long?,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Nullable values go through writeValue, which records a type tag so that null survives the
     * round trip: a null price is read back as null, and 499 is read back as 499L. dateEnd is
     * stored as epoch milliseconds and showDateEnd as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(subtext)
        parcel.writeString(imageUrl)
        parcel.writeValue(price)
        parcel.writeParcelable(brand, flags)
        parcel.writeLong(dateEnd.time)
        parcel.writeInt(if (showDateEnd) 1 else 0)
        parcel.writeValue(categoryId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BrateLorAddDeeplinkData> = object : Parcelable.Creator<BrateLorAddDeeplinkData> {
            // name and imageUrl are written as non-null values, so the assertions hold for parcels
            // produced by writeToParcel. The suppression covers the older class-loader form of
            // readParcelable.
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel) = BrateLorAddDeeplinkData(
                name = parcel.readString()!!,
                subtext = parcel.readString(),
                imageUrl = parcel.readString()!!,
                price = parcel.readValue(Long::class.java.classLoader) as Long?,
                brand = parcel.readParcelable(BrandInfo::class.java.classLoader),
                dateEnd = Date(parcel.readLong()),
                showDateEnd = parcel.readInt() == 1,
                categoryId = parcel.readValue(Long::class.java.classLoader) as Long?,
            )

            override fun newArray(size: Int): Array<BrateLorAddDeeplinkData?> = arrayOfNulls(size)
        }
    }
}
