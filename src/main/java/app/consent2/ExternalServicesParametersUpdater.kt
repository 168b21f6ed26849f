/*
 * Turns on data collection in external services once CMP approval is given. This covers Firebase
 * performance collection and ProxiCloud tracking and location, with the advertising id as the user
 * identifier, and then runs the CleverTap updater.
 */
package app.consent2

import advertisingid.AdvertisingIdProvider
import cloud.priravo.ProxiCloud
import com.google.firebase.perf.FirebasePerformance
import com.brarato.featureflags.CleverTapCmpApprovalUpdater

internal class ExternalServicesParametersUpdater(
    private val firebasePerformance: FirebasePerformance,
    private val proxiCloudSdk: ProxiCloud,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val cleverTapCmpApprovalUpdater: CleverTapCmpApprovalUpdater,
) {
    fun applyCmpApproval() {
        firebasePerformance.isPerformanceCollectionEnabled = true

        with(proxiCloudSdk) {
            setTrackingEnabled(true)
            setLocationEnabled(true)
            // The advertising id is read from the provider at call time.
            setUserIdentifier(advertisingIdProvider.advertisingId)
        }

        cleverTapCmpApprovalUpdater.update()
    }
}
