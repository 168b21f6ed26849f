/*
 * Lets a PhoneNumber travel inside Bundles, such as SmsCodeVerificationStep's fragment argument.
 */
package com.brarato.brarato2.activities.auth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A phone number as entered (digits only) with its country prefix, e.g. "+40".
 */
data class PhoneNumber(val number: String, val prefix: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written number first, then prefix; createFromParcel has to read them in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(prefix)
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(parcel: Parcel): PhoneNumber =
            PhoneNumber(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)
    }
}
