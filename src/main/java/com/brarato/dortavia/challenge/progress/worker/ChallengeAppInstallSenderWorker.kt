/*
 * WorkManager job that reports an app install for one user challenge. enqueue stores the challenge
 * UUID in the input data and queues a network-constrained, uniquely named request. When the job
 * runs, the worker injects itself through a new ChallengeComponent and passes that UUID to the
 * uploader, asking for a retry on any failure.
 */
package com.brarato.dortavia.challenge.progress.worker

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import components.componentFrom
import app.challenge2.ChallengeAppInstalledUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ChallengeAppInstallSenderWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var challengeAppInstalledUploader: ChallengeAppInstalledUploader

    /**
     * Injection runs in the constructor, so challengeAppInstalledUploader is set before
     * WorkManager calls doWork.
     */
    init {
        DaggerChallengeComponent.builder()
            .appComponent(componentFrom(this))
            .build()
            .inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // A missing UUID makes requireNotNull throw, and the catch below turns that into a
            // retry as well.
            challengeAppInstalledUploader.uploadAppInstalled(requireNotNull(inputData.getString(USER_CHALLENGE_UUID)))
            Result.success()
        } catch (exc: Exception) {
            Result.retry()
        }
    }

    companion object {
        private const val USER_CHALLENGE_UUID = "USER_CHALLENGE_UUID"

        fun enqueue(workManager: WorkManager, userChallengeUuid: String) {
            val request = OneTimeWorkRequest.Builder(ChallengeAppInstallSenderWorker::class.java)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The request is expedited only on Android 12 and later; once the
                        // expedited quota is used up, it falls back to ordinary work rather than
                        // being dropped.
                        setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    }
                }
                .setInputData(
                    Data.Builder()
                        .putString(USER_CHALLENGE_UUID, userChallengeUuid)
                        .build()
                )
                .build()

            workManager.enqueueUniqueWork(
                "add_app_installed",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request
            )
        }
    }
}
