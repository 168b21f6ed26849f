/*
 * Tells apart the sign-in and sign-up variants of the auth flow, each with the string resource for
 * its screen title. Both cases are singleton objects that implement Parcelable by hand.
 * `writeToParcel` writes one marker int, and the matching `CREATOR` reads that int back and
 * returns the same object. That way the variant survives being passed in an intent or saved state.
 */
package com.brarato.brarato2.activities.auth

import android.os.Parcel
import android.os.Parcelable
import app.res.ResourceIds13

sealed class AuthFlowKind : Parcelable {
    abstract val titleRes: Int

    object SignIn : AuthFlowKind() {
        override val titleRes: Int = ResourceIds13.signInTitle

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value is only a marker. `createFromParcel` discards it, but reading it keeps the
            // parcel position in step with what was written.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SignIn> = object : Parcelable.Creator<SignIn> {
            override fun createFromParcel(parcel: Parcel): SignIn {
                parcel.readInt()
                return SignIn
            }

            override fun newArray(size: Int): Array<SignIn?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SignUp : AuthFlowKind() {
        override val titleRes: Int = ResourceIds13.signUpTitle

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SignUp> = object : Parcelable.Creator<SignUp> {
            override fun createFromParcel(parcel: Parcel): SignUp {
                parcel.readInt()
                return SignUp
            }

            override fun newArray(size: Int): Array<SignUp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
