package app.consent2

import app.performance.PerformanceMonitor
import cloud.priravo.e_2
import com.brarato.featureflags.AdvertisingIdProvider
import com.brarato.featureflags.CleverTapCmpApprovalUpdater

internal class ExternalServicesParametersUpdater(
    private val firebasePerformance: PerformanceMonitor,
    private val proxiCloudSdk: e_2,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val cleverTapCmpApprovalUpdater: CleverTapCmpApprovalUpdater,
) {
    /**
     * Runs on the calling thread, including the advertising-id lookup.
     * ExternalServicesParametersAsyncUpdater moves this call onto its dispatcher.
     */
    fun applyCmpApproval() {
        firebasePerformance.setCollectionEnabled(true)

        with(proxiCloudSdk) {
            k(true)
            l(true)
            j(advertisingIdProvider.getAdvertisingId())
        }

        cleverTapCmpApprovalUpdater.update()
    }
}
