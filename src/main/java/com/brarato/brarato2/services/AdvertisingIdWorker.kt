/*
 * Reads the device advertising ID from Google Play services, saves it in preferences, passes it to
 * the updater, then records it as the last sent ID. Dependencies are injected at construction,
 * before doWork runs on the IO dispatcher. An exception in either step is logged as non-fatal and
 * fails the work. enqueue schedules one unique run that needs a network connection.
 */
package com.brarato.brarato2.services

import app.user.advertising.UserAdvertisingIdUpdater
import advertisingid.AdvertisingIdProvider
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.di.ComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.NonFatalLogger
import app.preferences2.AdvertisingIdPreferences

class AdvertisingIdWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var advertisingIdPreferences: AdvertisingIdPreferences

    @Inject
    lateinit var advertisingIdUpdater: UserAdvertisingIdUpdater

    @Inject
    lateinit var advertisingIdProvider: AdvertisingIdProvider

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    init {
        val component = ComponentProvider.get(this)
        component.inject(this)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Declared outside the try so that the second step can reuse the ID. It may be null
            // when the client returns no ID.
            val advertisingId: String?
            try {
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id
                advertisingIdPreferences.setAdvertisingId(advertisingId)
                advertisingIdUpdater.updateAdvertisingId(advertisingId)
            } catch (e: Exception) {
                nonFatalLogger.recordException(e)
                return@withContext Result.failure()
            }

            // Runs only after both the store and the update succeed, so the last-sent ID is
            // recorded only for an ID that was handed to the updater.
            try {
                advertisingIdProvider.setLastSentAdvertisingId(advertisingId)
            } catch (e: Exception) {
                nonFatalLogger.recordException(e)
                return@withContext Result.failure()
            }

            return@withContext Result.success()
        }
    }

    companion object {

        fun enqueue(workManager: WorkManager) {
            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<AdvertisingIdWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    ).build()

            // The fixed unique name with REPLACE cancels and replaces any queued or running
            // request of this worker.
            workManager.enqueueUniqueWork(
                "advertising_id",
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        }
    }
}
