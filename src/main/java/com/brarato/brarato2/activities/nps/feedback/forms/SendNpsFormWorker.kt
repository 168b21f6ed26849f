/*
 * enqueue puts the form fields into the work's input Data and schedules a one-time request that
 * waits for a network. WorkManager then runs doWork, which turns the input back into a string map
 * and hands it to googleFormSubmitter.
 */
package com.brarato.brarato2.activities.nps.feedback.forms

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import javax.inject.Inject
import jalvaren.GoogleFormSubmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submits the NPS answers (the form's field names and values, given as the work's input) to the
 * feedback form; a submission the form did not accept is retried.
 */
class SendNpsFormWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var googleFormSubmitter: GoogleFormSubmitter

    init {
        // Injected when the worker is built, before WorkManager calls doWork.
        ComponentProvider.get(this).injectSendNpsFormWorker(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Data holds typed values; each is turned to text, so every field goes out as a string.
        val fields = inputData.keyValueMap.mapValues { it.value.toString() }
        // A false from submit gives retry, so WorkManager runs the work again later.
        if (googleFormSubmitter.submit(fields)) Result.success() else Result.retry()
    }

    companion object {
        fun enqueue(workManager: WorkManager, formFields: Map<String, String>) {
            val request = OneTimeWorkRequestBuilder<SendNpsFormWorker>()
                .setInputData(Data.Builder().putAll(formFields).build())
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workManager.enqueue(request)
        }
    }
}
