/*
 * Models a price as either one amount or a pair of Long amounts, and makes each variant Parcelable
 * so it can travel through Android bundles and intents. Each variant writes its fields to the
 * parcel, and its nested creator reads them back in the same order. Hand-written equals, hashCode
 * and toString give both variants value semantics.
 */
package com.brarato.brarato2.fragments.productdetails.model

import android.os.Parcel
import android.os.Parcelable

sealed class Price : Parcelable {

    class SinglePrice(val price: Long) : Price() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(price)
        }

        class SinglePriceCreator : Parcelable.Creator<SinglePrice> {
            override fun createFromParcel(parcel: Parcel) = SinglePrice(
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<SinglePrice>(size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass keeps equality strict: only another SinglePrice with the same
            // price matches, and a null other also fails here.
            if (other?.javaClass != javaClass) return false
            other as SinglePrice

            return price == other.price
        }

        override fun hashCode() = price.hashCode()

        override fun toString() = "SinglePrice(price=$price)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SinglePrice> = SinglePriceCreator()
        }
    }

    class DoublePrice(
        val left: Long,
        val right: Long
    ) : Price() {
        override fun describeContents() = 0

        /**
         * Left is written before right, and DoublePriceCreator reads the two longs in that same
         * order; changing either order alone would silently swap the values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(left)
            dest.writeLong(right)
        }

        class DoublePriceCreator : Parcelable.Creator<DoublePrice> {
            override fun createFromParcel(parcel: Parcel) = DoublePrice(
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<DoublePrice>(size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as DoublePrice

            if (left != other.left) return false
            if (right != other.right) return false

            return true
        }

        override fun hashCode(): Int {
            var result = left.hashCode()
            // With the 31 multiplier the pair order affects the hash: DoublePrice(1, 2) gives
            // 31*1+2=33, while DoublePrice(2, 1) gives 31*2+1=63.
            result = 31 * result + right.hashCode()
            return result
        }

        override fun toString() = "DoublePrice(left=$left, right=$right)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DoublePrice> = DoublePriceCreator()
        }
    }
}
