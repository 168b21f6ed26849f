/*
 * Handles a silent-push payload of new leaflets. It converts the properties into favourite brands,
 * stops if there are none, gathers every leaflet id of those brands, and asks the filter which
 * brands count as new. Only when new brands exist and the builder returns a notification does it
 * show it, run the leaflet id check, store all ids as a string and record the notification time.
 * Every step after the conversion runs synchronously.
 */
package app.notifications

import app.notifications2.TelvaVoNotificationBuilder
import com.brarato.api.model.silentpush.TelvaVoNotificationTypeDto
import converters.FavouriteBrandsOnlyConverter
import converters.NewLeafletIdsToStringConverter
import notification.model.FavouriteBrandWithTelvaVo
import telvavo.NotificationNewLeafletIdsPreferencesSaver
import time.TimeProvider

class TelvaVoTypeNotificationProcessor(
    private val timeProvider: TimeProvider,
    private val favouriteBrandsOnlyConverter: FavouriteBrandsOnlyConverter,
    private val notificationTelvaVoDataSaver: NotificationNewLeafletIdsPreferencesSaver,
    private val notificationDisplayer: TelvaVoNotificationDisplayer,
    private val notificationNewLeafletIdsToStringConverter: NewLeafletIdsToStringConverter,
    private val notificationNewLeafletIdsFilter: NotificationTelvaVoBrandsFilter,
    private val telvaVoNotificationModelGenerator: TelvaVoNotificationBuilder,
    private val notificationTelvaVoDuplicateLogger: NotificationLeafletIdsChangeChecker,
) {

    suspend fun handleTelvaVoResponse(propertiesDto: TelvaVoNotificationTypeDto) {
        val favouriteBrands = favouriteBrandsOnlyConverter.convertToFavouriteBrands(propertiesDto.properties)
        notifyIfNotEmpty(favouriteBrands)
    }

    private fun notifyIfNotEmpty(favouriteBrands: List<FavouriteBrandWithTelvaVo>) {
        if (favouriteBrands.isNotEmpty()) {
            processTelvaVo(favouriteBrands)
        }
    }

    private fun processTelvaVo(favouriteBrands: List<FavouriteBrandWithTelvaVo>) {
        // Collects ids from all favourite brands, not only the new ones, so the ids stored later
        // cover the whole payload.
        val allLeafletsIds = ArrayList<Long>()
        favouriteBrands.forEach { brand ->
            allLeafletsIds.addAll(brand.leafletIds)
        }

        val newBrands = notificationNewLeafletIdsFilter.filterNewBrands(favouriteBrands)
        // With no new brands, nothing is shown and the stored ids and time stay unchanged.
        if (newBrands.isNotEmpty()) {
            showAndSave(allLeafletsIds.toList(), newBrands)
        }
    }

    private fun showAndSave(
        allLeafletsIds: List<Long>,
        newBrands: List<FavouriteBrandWithTelvaVo>,
    ) {
        // A null builder result also skips the leaflet id check and every save.
        telvaVoNotificationModelGenerator.buildTelvaVoNotification(newBrands)
            ?.also {
                notificationDisplayer.show(it)
                // The check runs after showing and before the new ids are saved.
                notificationTelvaVoDuplicateLogger.checkLeafletIds(allLeafletsIds)
                val leafletIdsString =
                    notificationNewLeafletIdsToStringConverter.convert(allLeafletsIds)
                notificationTelvaVoDataSaver.saveNewLeafletIds(leafletIdsString)
                // The time comes from TimeProvider so that it matches the clock used elsewhere
                // through the same provider.
                notificationTelvaVoDataSaver.setLastNotificationTime(timeProvider.currentTimeMillis())
            }
    }

}
