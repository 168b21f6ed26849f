package com.brarato.featureflags

import app.location2.LocationDetailsProvider
import app.location4.CleverTapLocationUpdater

/**
 * After the consent layer's approval, hands CleverTap what it was kept from before the approval: the stored content
 * location (CleverTapLocationUpdater sends nothing without an accepted GDPR decision).
 */
internal class CleverTapCmpApprovalUpdater(
    private val locationDetailsProvider: LocationDetailsProvider,
    private val cleverTapLocationUpdater: CleverTapLocationUpdater,
) {
    fun update() {
        locationDetailsProvider.provide()?.let(cleverTapLocationUpdater::refreshContentLocation)
    }
}
