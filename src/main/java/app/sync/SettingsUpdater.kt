/*
 * Pulls settings from the server and copies them into local stores: the leaflet new-item duration,
 * the shopping-list sync delay and buckets. Any exception is logged rather than thrown, and an
 * unsuccessful response or missing body changes nothing.
 */
package app.sync

import app.livedata.logError
import app.preferences2.TextureSizePreferences
import app.settings.sync.SyncIntervalSettings
import buckets.BucketProvider
import com.brarato.api.BlixService
import com.brarato.api.model.settings.Settings
import leaflet.LeafletSeenStorage

class SettingsUpdater(
    private val service: BlixService,
    private val leafletActionPreferences: LeafletSeenStorage,
    private val shoppingListPreferences: SyncIntervalSettings,
    private val bucketsPreferences: TextureSizePreferences,
    private val bucketProvider: BucketProvider,
) {
    suspend fun updateSettingsFromServerSafely() {
        try {
            fetchAndUpdateSettingsFromServer()
        } catch (e: Exception) {
            logError(this)
        }
    }

    private suspend fun fetchAndUpdateSettingsFromServer() {
        val settingsResponse = service.getSettings()
        val settings = settingsResponse.body()

        if (settingsResponse.isSuccessful && settings != null) {
            applySettings(settings)
        }
    }

    private fun applySettings(settings: Settings) {
        // Null fields keep the stored value; present ones are converted to Long.
        settings.asNewTime?.let { leafletActionPreferences.setLeafletNewDuration(it.toLong()) }
        settings.secondsBetweenShoppingListsSynchronization?.let {
            shoppingListPreferences.setSyncDelay(it.toLong())
        }
        // Buckets are written on every applied response, first persisted, then pushed to the
        // provider.
        val buckets = settings.buckets
        bucketsPreferences.setBuckets(buckets)
        bucketProvider.updateBuckets(buckets)
    }
}
