/*
 * Sends the accepted terms and privacy version as one-off background work that needs a network
 * connection. enqueue puts a single, uniquely named request into WorkManager. The init block hands
 * the new worker to the component before anything runs. doWork then calls
 * userRegulationsSender.sendIfShould and turns any failure other than cancellation into a retry.
 */
package com.brarato.brarato2.activities.onboarding.termsandprivacy.sender

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import java.util.concurrent.CancellationException
import javax.inject.Inject

/** Sends the accepted terms and privacy policy version to the user's profile; a failed send is retried. */
class UserRegulationsSenderWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var userRegulationsSender: UserRegulationsSender

    init {
        // Runs while the worker is being built, before WorkManager calls doWork, which reads the
        // lateinit userRegulationsSender.
        ComponentProvider.get(this).getRegulationsSenderFactory().create().sendRegulations(this)
    }

    override suspend fun doWork(): Result = try {
        userRegulationsSender.sendIfShould()
        Result.success()
    } catch (e: CancellationException) {
        // Cancellation is passed on instead of falling into the Exception branch below, so a
        // stopped worker is not reported as a retry.
        throw e
    } catch (e: Exception) {
        Result.retry()
    }

    companion object {
        private const val WORK_NAME = "user_regulations_sender"

        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequestBuilder<UserRegulationsSenderWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // With REPLACE under one name, a request that is still pending or running is cancelled
            // and this one takes its place, so at most one send is queued.
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
