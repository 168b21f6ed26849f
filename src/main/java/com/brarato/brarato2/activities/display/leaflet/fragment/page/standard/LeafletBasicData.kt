package com.brarato.brarato2.activities.display.leaflet.fragment.page.standard

import android.os.Parcel
import android.os.Parcelable
import com.brarato.api.model.brand.LeafletNameIdAndAvailability

/** The leaflet a page screen shows: its id, name and availability in epoch seconds. */
data class LeafletBasicData(
    override val id: Long,
    override val name: String,
    override val startDateTimestampInSeconds: Long?,
    override val endDateTimestampInSeconds: Long?,
) : LeafletNameIdAndAvailability, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeValue(startDateTimestampInSeconds)
        parcel.writeValue(endDateTimestampInSeconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeafletBasicData> = object : Parcelable.Creator<LeafletBasicData> {
            override fun createFromParcel(parcel: Parcel) = LeafletBasicData(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                startDateTimestampInSeconds = parcel.readValue(Long::class.java.classLoader) as Long?,
                endDateTimestampInSeconds = parcel.readValue(Long::class.java.classLoader) as Long?,
            )

            override fun newArray(size: Int): Array<LeafletBasicData?> = arrayOfNulls(size)
        }
    }
}
