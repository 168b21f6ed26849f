/*
 * Runs a one-time background job, needing a connected network, that checks the server for changes
 * to the theme AppThemeManager currently holds. doWork fetches a status for the current id, and
 * handleThemeStatus takes at most one branch in priority order: store a new forced theme as
 * pending, flag a removed server skin for restore, or apply a newer version of the current skin.
 * Any thrown exception ends the job as a failure.
 */
package com.brarato.brarato2.services.theme

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.di.ComponentProvider
import com.brarato.api.BlixService
import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.api.model.skin.base.BaseSkinInfo
import com.brarato.api.model.skin.base.ThemeStatus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ThemeUpdateWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject lateinit var appThemeManager: AppThemeManager
    @Inject lateinit var blixService: BlixService

    init {
        ComponentProvider.get(this).inject(this)
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            fetchAndHandleThemeStatus(appThemeManager)
            Result.success()
        } catch (e: Exception) {
            // Catching Exception also traps CancellationException; ensureActive rethrows it when
            // the job was cancelled, so cancellation is not reported as an ordinary failure.
            coroutineContext.ensureActive()
            Result.failure()
        }
    }

    @Throws(HttpException::class, NullPointerException::class)
    private suspend fun fetchAndHandleCurrentThemeUpdate(manager: AppThemeManager, newSkinInfo: BaseSkinInfo) {
        val skin = blixService.getThemeDetails(newSkinInfo.id)
        // Keeps the status's base info, including id and version, and attaches freshly fetched
        // properties; applyTheme then persists the result and notifies listeners.
        val themeUpdatedInfo = ThemeInfoWithProperties(baseInfo = newSkinInfo, properties = skin)
        manager.applyTheme(currentTheme = themeUpdatedInfo)
    }

    @Throws(HttpException::class, NullPointerException::class)
    private suspend fun fetchAndHandleForcedThemeDetails(manager: AppThemeManager, forcedSkinInfo: BaseSkinInfo) {
        val skin = blixService.getThemeDetails(forcedSkinInfo.id)
        // Both requests must succeed before anything is stored, and the result is only saved as
        // pending rather than applied.
        val forcedSkinProperties = blixService.getSkinChangeDialogProperties(forcedSkinInfo.id)
        val themeUpdatedInfo = ForceThemePendingData(
            themeInfo = ThemeInfoWithProperties(baseInfo = forcedSkinInfo, properties = skin),
            skinChangeDialogProperties = forcedSkinProperties
        )
        manager.setForcedPendingTheme(forcedPendingTheme = themeUpdatedInfo)
    }

    @Throws(HttpException::class, NullPointerException::class)
    private suspend fun fetchAndHandleThemeStatus(manager: AppThemeManager) {
        val currentThemeId = manager.currentTheme.id
        val themeStatus = blixService.getThemeStatusUpdate(skinId = currentThemeId)
        handleThemeStatus(manager, themeStatus, currentThemeId)
    }

    @Throws(HttpException::class, NullPointerException::class)
    private suspend fun handleThemeStatus(manager: AppThemeManager, themeStatus: ThemeStatus, currentThemeId: Long) {
        // A forced theme outranks removal and updates, and shouldApplyForcedTheme returns true
        // only for non-null info, which the !! below relies on.
        if (shouldApplyForcedTheme(manager, themeStatus.forcedSkinInfo)) {
            fetchAndHandleForcedThemeDetails(manager, themeStatus.forcedSkinInfo!!)
        } else if (themeStatus.isActualSkinRemoved && isServerSkinId(currentThemeId)) {
            manager.markSkinRemoved()
        } else if (isActualSkinUpdated(manager, themeStatus.actualSkinInfo)) {
            fetchAndHandleCurrentThemeUpdate(manager, themeStatus.actualSkinInfo!!)
        }
    }

    private fun isActualSkinUpdated(manager: AppThemeManager, skinInfo: BaseSkinInfo?): Boolean {
        // Example: with current 10005 v3, status 10005 v4 gives true, while v3 or a different id
        // gives false.
        val currentTheme = manager.currentTheme.baseInfo
        return skinInfo != null &&
            skinInfo.id == currentTheme.id &&
            skinInfo.version > currentTheme.version
    }

    private fun shouldApplyForcedTheme(manager: AppThemeManager, forcedSkinInfo: BaseSkinInfo?): Boolean {
        if (forcedSkinInfo == null) {
            // When the server sends no forced theme, any pending one is dropped from memory and
            // preferences.
            manager.clearForcedTheme()
            return false
        }
        // Ids that AppThemeManager has recorded as applied are never forced again.
        val isThemeApplied = manager.isThemeIdApplied(forcedSkinInfo.id)
        return !isThemeApplied && isForcedThemeChanged(manager, manager.getForcedPendingTheme(), forcedSkinInfo)
    }

    private fun isForcedThemeChanged(
        manager: AppThemeManager,
        currentForcedThemePendingData: ForceThemePendingData?,
        forcedSkinInfo: BaseSkinInfo
    ): Boolean = currentForcedThemePendingData == null || when {
        (forcedSkinInfo.id != currentForcedThemePendingData.themeInfo.id) -> {
            // A different forced id discards the old pending data before the new one is fetched.
            manager.clearForcedTheme()
            true
        }

        else -> {
            // For the same id, details are refetched only for a higher version; pending v2 with
            // server v2 gives false.
            forcedSkinInfo.version > currentForcedThemePendingData.themeInfo.baseInfo.version
        }
    }

    companion object {
        fun enqueueWork(workManager: WorkManager) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(ThemeUpdateWorker::class.java)
                .setConstraints(constraints)
                .build()

            // REPLACE cancels a still-pending request with the same name, so repeated calls leave
            // a single queued check.
            workManager.enqueueUniqueWork(
                /* uniqueWorkName = */
                "theme_update",
                /* existingWorkPolicy = */
                ExistingWorkPolicy.REPLACE,
                /* work = */
                workRequest
            )
        }

        private const val FIRST_SERVER_SKIN_ID = 10000L

        fun isServerSkinId(id: Long): Boolean = id >= FIRST_SERVER_SKIN_ID
    }
}
