/*
 * Sends a user update in the background as a WorkManager job that needs a connected network,
 * retrying failures with linear backoff. enqueueWork registers the job under a fixed unique name
 * with REPLACE, so each enqueue cancels any earlier instance and starts a new attempt count.
 * doWork injects the sender before use and runs the send on the IO dispatcher.
 */
package com.brarato.brarato2.activities.main.clevertapidsender

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import userupdate.UserUpdateSender
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserUpdateSenderWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Set by the inject call in doWork before send is reached.
     */
    @Inject
    lateinit var userUpdateSender: UserUpdateSender

    override suspend fun doWork() =
        ComponentProvider
            .get(this)
            .inject(this)
            .run {
                withContext(Dispatchers.IO) {
                    try {
                        userUpdateSender.send()
                        Result.success()
                    } catch (e: Exception) {
                        // After five failed attempts the work is reported as done instead of retried.
                        if (runAttemptCount < 5) {
                            // runAttemptCount starts at 0, so failures at counts 0 to 4 request a
                            // retry and a failure at count 5 returns success. That allows up to
                            // six send attempts in total.
                            Result.retry()
                        } else {
                            // Returning success ends the work without leaving it in a failed
                            // state.
                            Result.success()
                        }
                    }
                }
            }

    companion object {

        fun enqueueWork(workManager: WorkManager) {
            // With LINEAR backoff of 30 minutes, the delay grows by 30 minutes with each retry:
            // roughly 30, then 60, then 90 minutes.
            OneTimeWorkRequestBuilder<UserUpdateSenderWorker>()
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
                .build()
                .let {
                    workManager.enqueueUniqueWork(
                        "clevertap_id_sender_worker",
                        ExistingWorkPolicy.REPLACE,
                        it,
                    )
                }
        }
    }
}
