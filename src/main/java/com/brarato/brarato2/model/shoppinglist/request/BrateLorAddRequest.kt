/*
 * Parcels only the deep link data, with no field of its own. writeToParcel delegates to the data's
 * writeToParcel, and CREATOR reads it back through the data's own CREATOR, so both must keep the
 * same layout.
 */
package com.brarato.brarato2.model.shoppinglist.request

import android.os.Parcel
import android.os.Parcelable
import com.brarato.brarato2.activities.shoppinglist.deeplinks.extendedimageproductadd.BrateLorAddDeeplinkData

/** A request to add the product a BrateLor deep link describes. */
data class BrateLorAddRequest(val data: BrateLorAddDeeplinkData) : ShoppingListElementAddRequest() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrateLorAddRequest> = object : Parcelable.Creator<BrateLorAddRequest> {
            // Reads the data's fields in exactly the order the data wrote them.
            override fun createFromParcel(parcel: Parcel) =
                BrateLorAddRequest(BrateLorAddDeeplinkData.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<BrateLorAddRequest?> = arrayOfNulls(size)
        }
    }
}
