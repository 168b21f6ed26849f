/*
 * Builds a silent-push request from the type names whose show checks pass, adds the favourite
 * brand ids and asks the backend for the matching data. Each accepted type is paired with its
 * latest timestamp in seconds. A type is dropped when its check fails, when it has no positive
 * timestamp or when it is not recognised. Failures are reported and returned as a failed Result,
 * while cancellation is rethrown.
 */
package app.notifications.injection

import app.consent2.LocationAwareBlixService
import app.crashreporting.reportException
import app.notifications.NotificationTelvaVoEligibility
import app.shops.ShopFetchInfoProvider
import brandinteraction.BrandInteractionRepository
import com.brarato.api.model.silentpush.SilentPushDataTypeDto
import com.brarato.api.model.silentpush.SilentPushNotificationRequest
import com.brarato.api.model.silentpush.SilentPushRequestTypeModel
import com.brarato.brarato.notifications.data.EmptyRequestSilentPushTypesException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import dortabex.notification.DortaBexNotificationChecker
import dortabex.notification.DortaBexNotificationDelayCalculator

class NotificationDataFetcher(
    private val telvaVoShowEvaluator: NotificationTelvaVoEligibility,
    private val newObservedOffersShowEvaluator: DortaBexNotificationChecker,
    private val shopFetchInfoProvider: ShopFetchInfoProvider,
    private val newObservedOffersTimestampProvider: DortaBexNotificationDelayCalculator,
    private val favouriteShopIdsProvider: BrandInteractionRepository,
    private val blixService: LocationAwareBlixService,
) {
    suspend fun getNotificationDataTypes(types: Set<String>): Result<List<SilentPushDataTypeDto>> = try {
        // Only "new_leaflets_notifications" and "new_observed_offers" are recognised; if none
        // remains, EmptyRequestSilentPushTypesException is thrown and the catch below turns it
        // into a failed Result.
        val typesToCheckForAndTheirTimestampsInMilliseconds = types.mapNotNull { type ->
            when (type) {
                "new_leaflets_notifications" -> if (telvaVoShowEvaluator.shouldShowNotification()) {
                    mapTelvaVoStatusToRequestTypeModel(type)
                } else {
                    null
                }

                "new_observed_offers" -> if (newObservedOffersShowEvaluator.canNotify()) {
                    mapNewObservedOfferStatusToRequestTypeModel(type)
                } else {
                    null
                }

                else -> null
            }
        }.takeIf { it.isNotEmpty() } ?: throw EmptyRequestSilentPushTypesException()

        val favouriteShopIds = favouriteShopIdsProvider.getFavouriteBrandIds().toList()

        val requestSilentPushNotificationDto = SilentPushNotificationRequest(
            types = typesToCheckForAndTheirTimestampsInMilliseconds,
            favouritesBrandIds = favouriteShopIds,
        )

        blixService.getSilentPushNotificationData(requestSilentPushNotificationDto).let {
            Result.success(it)
        }
    } catch (e: CancellationException) {
        // Rethrown rather than wrapped so that coroutine cancellation keeps propagating; on the
        // JVM the coroutines CancellationException is this same java.util.concurrent class.
        throw e
    } catch (e: Exception) {
        reportException(e)
        Result.failure(e)
    }

    /**
     * A last fetch timestamp of zero or below gives null, so the type is left out; otherwise
     * milliseconds are truncated to seconds, for example 1_700_000_123_456 becomes 1_700_000_123.
     */
    private fun mapTelvaVoStatusToRequestTypeModel(type: String): SilentPushRequestTypeModel? = shopFetchInfoProvider
        .getLastFetchTimestamp()
        .takeIf { it > 0L }
        ?.let { leafletsDate ->
            val leafletsDateInSeconds = TimeUnit.MILLISECONDS.toSeconds(leafletsDate)
            SilentPushRequestTypeModel(
                type = type,
                timestampInSeconds = leafletsDateInSeconds,
            )
        }

    /**
     * Uses the same conversion as above on the latest observed-offers timestamp; a non-positive
     * value drops the type.
     */
    private fun mapNewObservedOfferStatusToRequestTypeModel(type: String): SilentPushRequestTypeModel? = newObservedOffersTimestampProvider
        .getLatestTimestamp()
        .takeIf { it > 0L }
        ?.let { offersDate ->
            val offersDateInSeconds = TimeUnit.MILLISECONDS.toSeconds(offersDate)
            SilentPushRequestTypeModel(
                type = type,
                timestampInSeconds = offersDateInSeconds,
            )
        }
}
