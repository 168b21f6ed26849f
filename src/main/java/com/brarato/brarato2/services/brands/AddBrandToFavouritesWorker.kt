/*
 * Saves one brand to favourites as background work. enqueue packs the brand id and the screen's
 * source string into input data. doWork reads both back, turns the string into a ShopScreen and
 * passes them to the injected saver on the injected dispatcher. Both sides use the same private
 * key constants, so they must stay in step.
 */
package com.brarato.brarato2.services.brands

import favourites.ShoppingListElementSaver
import eventsource.ShopScreen
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.di.ComponentProvider

@Suppress("unused")
class AddBrandToFavouritesWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    @Inject lateinit var shoppingListElementSaverAndPublisher: ShoppingListElementSaver
    @Inject lateinit var dispatcher: CoroutineDispatcher

    init {
        ComponentProvider.get(this).inject(this)
    }

    override suspend fun doWork(): Result = withContext(dispatcher) {
        // Both casts throw if the key is absent or holds another type, which fails the work
        // instead of saving a wrong value.
        val brandId = inputData.keyValueMap[KEY_BRAND_ID] as Long
        val eventSource = inputData.keyValueMap[KEY_EVENT_SOURCE] as String
        // Throws IllegalArgumentException when fromSource finds no screen for the stored string.
        val sourceName = requireNotNull(ShopScreen.fromSource(eventSource))

        shoppingListElementSaverAndPublisher.save(brandId, sourceName)

        Result.success()
    }

    companion object {
        private const val KEY_BRAND_ID = "brand_id"
        private const val KEY_EVENT_SOURCE = "source"
        private const val ADD_BRAND_TO_FAVOURITES_JOB = "add_brand_to_favourites"

        @SuppressWarnings("kotlin:S138")
        fun enqueue(workManager: WorkManager, brandId: Long, eventSource: ShopScreen) {
            val workRequest = OneTimeWorkRequestBuilder<AddBrandToFavouritesWorker>()
                .setConstraints(
                    Constraints
                        .Builder()
                        .build(),
                ).setInputData(
                    workDataOf(
                        KEY_BRAND_ID to brandId,
                        KEY_EVENT_SOURCE to eventSource.source,
                    ),
                ).build()

            // APPEND_OR_REPLACE under one fixed name queues a second call after the first, so every
            // brand is saved in order.
            workManager.enqueueUniqueWork(ADD_BRAND_TO_FAVOURITES_JOB, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
        }
    }
}
