/*
 * Runs as unique WorkManager work that needs a connected network. enqueue replaces any pending
 * run. doWork gets the token and checks it against the stored preferences. It then calls the
 * server and finally records the token and clears the send request.
 */
package com.brarato.brarato2.services.messaging

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import app.preferences2.UserPreferences
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.user.UpdateUserRequest
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the device's push (FCM) token to the user's profile as pushId when it differs from the one
 * last sent, or when a send was requested; a failed send is retried.
 */
class UploadFcmIdWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var service: UserAuthorizedBlixService

    @Inject
    lateinit var userPreferences: UserPreferences

    init {
        // Injection in init fills both fields before WorkManager calls doWork.
        ComponentProvider.get(this).injectUploadFcmIdWorker(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Tasks.await blocks this IO thread until the token task ends and throws if the task
            // fails, which turns the run into a retry.
            val token = Tasks.await(FirebaseMessaging.getInstance().token)
            if (userPreferences.shouldSendFcmToken() || token != userPreferences.lastSentFcmToken) {
                service.updateUser(UpdateUserRequest(pushId = token))
                // The preferences change only after updateUser returns. A failed call therefore
                // leaves them as they were, and the retry sends the token again.
                userPreferences.setLastSentFcmToken(token)
                userPreferences.setShouldSendFcmToken(false)
            }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }

    companion object {
        private const val WORK_NAME = "upload_fcm_id"

        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequestBuilder<UploadFcmIdWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // REPLACE cancels any unfinished run of the same name, so only the newest request
            // runs.
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
