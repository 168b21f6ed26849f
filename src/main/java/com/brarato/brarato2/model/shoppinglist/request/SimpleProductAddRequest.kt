/*
 * A shopping-list add request that holds only a product name, parcelled as that single string.
 */
package com.brarato.brarato2.model.shoppinglist.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleProductAddRequest(val name: String) : ShoppingListElementAddRequest() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleProductAddRequest> {

            // readString()!! throws on a null slot. writeToParcel always writes the non-null name,
            // so parcels written by this class read back without error.
            override fun createFromParcel(parcel: Parcel) = SimpleProductAddRequest(parcel.readString()!!)

            override fun newArray(size: Int): Array<SimpleProductAddRequest?> = arrayOfNulls(size)
        }
    }
}
