/*
 * Carries one shopping list category and its brand link, and passes it between Android components
 * as a Parcelable. Fields are written and read by hand through a nested creator.
 */
package com.brarato.brarato2.services.categories.model

import android.os.Parcel
import android.os.Parcelable

data class ShoppingListItemCategoryModel(
    val id: Long,
    val name: String,
    val iconUrl: String,
    val color: String,
    val brandId: Int,
    val brandOrder: Int,
    val isDefault: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingListItemCategoryModel> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order that createFromParcel reads them, so changing one side
     * without the other shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(iconUrl)
        writeString(color)
        writeInt(brandId)
        writeInt(brandOrder)
        // The flag is stored as an int, with true as 1 and false as 0, and reading treats any
        // nonzero value as true.
        writeInt(if (isDefault) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<ShoppingListItemCategoryModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ShoppingListItemCategoryModel(
                id = readLong(),
                name = readString()!!,
                iconUrl = readString()!!,
                color = readString()!!,
                brandId = readInt(),
                brandOrder = readInt(),
                isDefault = readInt() != 0,
            )
        }

        /**
         * Creates a null-filled array of the given size.
         */
        override fun newArray(size: Int): Array<ShoppingListItemCategoryModel?> = arrayOfNulls(size)
    }
}
