package com.brarato.brarato.notifications.telvavo

import processing.NotificationProcessor

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import injection.WorkerInjection

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.logging.NonFatalLogger

import scheduling.NewLeafletsNotificationScheduler

import evaluation.NotificationNewLeafletsNextTriggerVerifier
import evaluation.NotificationNewLeafletsShowEvaluator

class TelvaVoCheckWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var notificationProcessor: NotificationProcessor

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    @Inject
    lateinit var notificationTelvaVoNextTriggerVerifier: NotificationNewLeafletsNextTriggerVerifier

    @Inject
    lateinit var notificationTelvaVoShowEvaluator: NotificationNewLeafletsShowEvaluator

    @Inject
    lateinit var telvaVoNotificationScheduler: NewLeafletsNotificationScheduler

    /**
     * Injection runs in the constructor, so every lateinit field is set before doWork reads it.
     */
    init {
        WorkerInjection.component(this).workerComponentFactory().create().inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.b()) {
        return@withContext try {
            if (notificationTelvaVoShowEvaluator.shouldShow()) {
                notificationProcessor.process()
            }

            // Runs whether or not a notification was shown; the two checks are independent.
            if (notificationTelvaVoNextTriggerVerifier.isNextTriggerDue()) {
                telvaVoNotificationScheduler.schedule(scheduleNow = true)
            }

            Result.success()
        } catch (e: Exception) {
            nonFatalLogger.log(e)
            Result.failure()
        }
    }

    companion object {
        fun schedule(workManager: WorkManager) {
            val workRequest = OneTimeWorkRequest.Builder(TelvaVoCheckWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .build()

            // The fixed unique name with REPLACE cancels any pending or running check, so at most
            // one is queued; it waits for a connected network.
            workManager.enqueueUniqueWork(
                "new_leaflets_check",
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        }
    }
}
