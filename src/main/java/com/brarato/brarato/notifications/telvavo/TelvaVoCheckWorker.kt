/*
 * Runs a background check, limited to times when the network is connected, that may process a
 * notification and may reschedule an alarm. The receiver calls schedule, which enqueues one unique
 * request. WorkManager then builds the worker, and its init block injects the dependencies before
 * doWork reads them. doWork runs on the IO dispatcher and asks the eligibility checker whether to
 * process. It then asks the time checker, separately, whether to schedule a randomized alarm.
 */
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

import app.di.ComponentProvider

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.logging.NonFatalLogger

import notification.telvavo.TelvaVoNotificationScheduler

import app.notifications.NotificationTelvaVoTimeChecker
import app.notifications.NotificationTelvaVoEligibility

class TelvaVoCheckWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var notificationProcessor: NotificationProcessor

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    @Inject
    lateinit var notificationTelvaVoNextTriggerVerifier: NotificationTelvaVoTimeChecker

    @Inject
    lateinit var notificationTelvaVoShowEvaluator: NotificationTelvaVoEligibility

    @Inject
    lateinit var telvaVoNotificationScheduler: TelvaVoNotificationScheduler

    /**
     * Injection runs while the worker is being constructed, so the lateinit fields are set before
     * WorkManager can call doWork.
     */
    init {
        ComponentProvider.get(this).inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            if (notificationTelvaVoShowEvaluator.shouldShowNotification()) {
                notificationProcessor.process()
            }

            // This check does not depend on the one above, so an alarm can be rescheduled whether
            // or not a notification was processed.
            if (notificationTelvaVoNextTriggerVerifier.isOutsideActiveHours()) {
                telvaVoNotificationScheduler.scheduleAlarm(randomize = true)
            }

            Result.success()
        } catch (e: Exception) {
            nonFatalLogger.recordException(e)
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

            // REPLACE under this fixed name cancels any pending or running check and keeps only
            // the new request, so several broadcasts in a row leave one queued check.
            workManager.enqueueUniqueWork(
                "new_leaflets_check",
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        }
    }
}
