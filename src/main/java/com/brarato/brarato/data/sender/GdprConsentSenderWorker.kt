/*
 * WorkManager coroutine worker that, once a network connection exists, calls the injected sender
 * and reports success, or asks WorkManager to retry when the call throws. enqueue schedules it as
 * unique work under one fixed name, so a new request takes the place of an earlier one.
 */
package com.brarato.brarato.data.sender

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import gdpr.GdprConsentInfoSender
import javax.inject.Inject

/**
 * Sends the stored consent (TC string) to the user's profile once; a failed send is retried.
 */
class GdprConsentSenderWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var gdprConsentInfoSender: GdprConsentInfoSender

    /**
     * Injection in init fills gdprConsentInfoSender before doWork can read the lateinit field.
     */
    init {
        ComponentProvider.get(this).injectGdprConsentSenderWorker(this)
    }

    /**
     * Any Exception, not only network errors, ends in retry, which WorkManager reschedules with
     * its backoff.
     */
    override suspend fun doWork(): Result = try {
        gdprConsentInfoSender.sendGdprConsentIfShould()
        Result.success()
    } catch (e: Exception) {
        Result.retry()
    }

    companion object {
        private const val WORK_NAME = "gdpr_consent_sender"

        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequestBuilder<GdprConsentSenderWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // REPLACE cancels any queued or running work of the same name and keeps only this
            // request.
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
