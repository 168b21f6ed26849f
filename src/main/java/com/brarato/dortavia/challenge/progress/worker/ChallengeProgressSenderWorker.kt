/*
 * WorkManager job that uploads queued challenge progress entries and then deletes them from the
 * local queue. ChallengeProgressSenderWorkerStarterImpl calls enqueue. When the job runs, it reads
 * the current challenge UUID and a snapshot of queued progress, sends the snapshot as DTOs, and
 * removes exactly those entries by id only after the upload returns.
 */
package com.brarato.dortavia.challenge.progress.worker

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import components.componentFrom
import app.crashreporting.reportException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import progress.ChallengeProgressQueueRemover
import progress.ChallengeProgressUploader
import progress.ChallengesProgressProvider
import preferences.ChallengeUuidProvider
import java.util.concurrent.CancellationException
import javax.inject.Inject

class ChallengeProgressSenderWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var challengesProgressProvider: ChallengesProgressProvider

    @Inject
    lateinit var challengeProgressRemover: ChallengeProgressQueueRemover

    @Inject
    lateinit var challengeProgressUploader: ChallengeProgressUploader

    @Inject
    lateinit var challengeUuidProvider: ChallengeUuidProvider

    init {
        DaggerChallengeComponent.builder()
            .appComponent(componentFrom(this))
            .build()
            .inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // With no challenge UUID or no queued progress there is nothing to send, so the run ends
        // as a success instead of being retried.
        val userChallengeUuid = challengeUuidProvider.getChallengeUuid() ?: return@withContext Result.success()

        val progressList = challengesProgressProvider.getProgress()
        if (progressList.isEmpty()) return@withContext Result.success()

        try {
            challengeProgressUploader.upload(
                userChallengeUuid = userChallengeUuid,
                progressList = progressList.map { it.toDto() }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed upload is reported and still ends as a success, so no retry is scheduled;
            // the entries stay queued and go out on the next enqueued run.
            e.reportException()
            return@withContext Result.success()
        }

        // The ids come from the snapshot read before the upload, so entries queued during the
        // upload are kept for a later run.
        val proceedEntryIds = progressList.map { it.id }
        challengeProgressRemover.remove(proceedEntryIds)
        Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequest.Builder(ChallengeProgressSenderWorker::class.java)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    }
                }
                .build()

            workManager.enqueueUniqueWork(
                "add_challenge_progress",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request
            )
        }
    }
}
