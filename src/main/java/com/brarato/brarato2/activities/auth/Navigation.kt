/*
 * Describes where the auth flow goes next: the phone number, SMS code, name, birth date or gender
 * step, or finishing with an optional account state as the result. Each case implements Parcelable
 * by hand so a destination can travel in a Bundle. The data classes write their fields in a fixed
 * order that their `CREATOR` reads back in the same order. The singleton objects write one marker
 * int and return the same instance when read. Any new field must go into both `writeToParcel` and
 * `createFromParcel` at the same position.
 */
package com.brarato.brarato2.activities.auth

import app.account.AccountState
import android.os.Parcel
import android.os.Parcelable
import com.brarato.brarato2.activities.auth.model.PhoneNumber

sealed class Navigation : Parcelable {

    /**
     * Carries what the SMS code screen needs: the number being verified, the resend interval in
     * seconds, and whether consent was accepted.
     */
    data class SmsCodeVerificationStep(
        val phoneNumber: PhoneNumber,
        val resendIntervalSeconds: Int,
        val isConsentAccepted: Boolean,
    ) : Navigation() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // `PhoneNumber` writes itself first, so `createFromParcel` must read it through
            // `PhoneNumber.CREATOR` before reading the two ints.
            phoneNumber.writeToParcel(parcel, flags)
            parcel.writeInt(resendIntervalSeconds)
            // The boolean is stored as an int, 1 for true and 0 for false. When reading, any
            // non-zero value counts as true.
            parcel.writeInt(if (isConsentAccepted) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<SmsCodeVerificationStep> {
            override fun createFromParcel(parcel: Parcel): SmsCodeVerificationStep {
                return SmsCodeVerificationStep(
                    phoneNumber = PhoneNumber.CREATOR.createFromParcel(parcel),
                    resendIntervalSeconds = parcel.readInt(),
                    isConsentAccepted = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<SmsCodeVerificationStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    object PhoneNumberStep : Navigation() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This is only a marker. The `CREATOR` reads it and discards it, then returns the
            // singleton.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumberStep> = object : Parcelable.Creator<PhoneNumberStep> {
            override fun createFromParcel(parcel: Parcel): PhoneNumberStep {
                parcel.readInt()
                return PhoneNumberStep
            }

            override fun newArray(size: Int): Array<PhoneNumberStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    object NameStep : Navigation() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NameStep> = object : Parcelable.Creator<NameStep> {
            override fun createFromParcel(parcel: Parcel): NameStep {
                parcel.readInt()
                return NameStep
            }

            override fun newArray(size: Int): Array<NameStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    object BirthDateStep : Navigation() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BirthDateStep> = object : Parcelable.Creator<BirthDateStep> {
            override fun createFromParcel(parcel: Parcel): BirthDateStep {
                parcel.readInt()
                return BirthDateStep
            }

            override fun newArray(size: Int): Array<BirthDateStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null type finishes the flow without an account state.
     */
    data class SetResultAndFinish(
        val type: AccountState?,
    ) : Navigation() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Null is written as flag 0 with nothing after it. A non-null state is written as flag
            // 1 followed by the enum constant's name.
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(type.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<SetResultAndFinish> {
            override fun createFromParcel(parcel: Parcel): SetResultAndFinish {
                return SetResultAndFinish(
                    type = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // `valueOf` maps the name back to its constant, so renaming an
                        // `AccountState` constant stops older parcels from being read. `valueOf`
                        // throws `IllegalArgumentException` for a name it does not know.
                        AccountState.valueOf(parcel.readString()!!)
                    },
                )
            }

            override fun newArray(size: Int): Array<SetResultAndFinish?> {
                return arrayOfNulls(size)
            }
        }
    }

    object GenderStep : Navigation() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GenderStep> = object : Parcelable.Creator<GenderStep> {
            override fun createFromParcel(parcel: Parcel): GenderStep {
                parcel.readInt()
                return GenderStep
            }

            override fun newArray(size: Int): Array<GenderStep?> {
                return arrayOfNulls(size)
            }
        }
    }
}
