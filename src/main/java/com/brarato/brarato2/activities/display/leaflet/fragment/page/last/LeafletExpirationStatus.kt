/*
 * Parcelable states telling whether a leaflet starts tomorrow, today or in a given number of days,
 * is current, or is in its last 24 hours, so they can travel in bundles.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.last

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class LeafletExpirationStatus : Parcelable {
    @Parcelize
    data object StartTomorrow : LeafletExpirationStatus()

    @Parcelize
    data class StartInXDays(val days: Int) : LeafletExpirationStatus()

    @Parcelize
    data object StartToday : LeafletExpirationStatus()

    @Parcelize
    data object Current : LeafletExpirationStatus()

    @Parcelize
    data object Last24Hours : LeafletExpirationStatus()
}
