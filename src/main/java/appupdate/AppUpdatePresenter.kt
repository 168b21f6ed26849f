package appupdate

import android.os.Bundle
import appupdatemodel.AppUpdateType
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.install.model.AppUpdateType as PlayUpdateType

/**
 * Offers a store update once per screen: high-priority updates (4 and up) as FORCED, others as PATCH; an update
 * in progress is resumed as FORCED and a downloaded one is announced.
 */
class AppUpdatePresenter(private val appUpdateManager: AppUpdateManager) {
    private var view: AppUpdateView? = null
    private var updateOffered = false
    private val installListener = InstallStateUpdatedListener { status ->
        if (status == InstallStatus.DOWNLOADED) view?.showSnackBar()
    }

    fun attachView(view: AppUpdateView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun restoreState(state: Bundle) {
        updateOffered = state.getBoolean(KEY_UPDATE_OFFERED)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_UPDATE_OFFERED, updateOffered)
    }

    fun onResume() {
        appUpdateManager.registerListener(installListener)
        checkUpdate()
    }

    fun onPause() {
        appUpdateManager.unregisterListener(installListener)
    }

    /** The background download was accepted; it may already be done. */
    fun onUpdateCompleted() {
        checkUpdate()
    }

    private fun checkUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info -> onUpdateInfo(info) }
    }

    private fun onUpdateInfo(info: AppUpdateInfo) {
        val view = view ?: return
        when {
            info.installStatus() == InstallStatus.DOWNLOADED -> view.showSnackBar()
            info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                view.showUpdate(info, AppUpdateType.FORCED)
            info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && !updateOffered -> {
                val type = typeFor(info) ?: return
                updateOffered = true
                view.showUpdate(info, type)
            }
        }
    }

    private fun typeFor(info: AppUpdateInfo): AppUpdateType? = when {
        info.updatePriority() >= FORCED_PRIORITY && info.isUpdateTypeAllowed(PlayUpdateType.IMMEDIATE) -> AppUpdateType.FORCED
        info.isUpdateTypeAllowed(PlayUpdateType.FLEXIBLE) -> AppUpdateType.PATCH
        else -> null
    }

    private companion object {
        const val KEY_UPDATE_OFFERED = "app_update_offered"
        const val FORCED_PRIORITY = 4
    }
}
