package appupdate

import appupdatemodel.AppUpdateType
import com.google.android.play.core.appupdate.AppUpdateInfo

/** The screen part that offers an update from the store. */
interface AppUpdateView {
    fun showUpdate(appUpdateInfo: AppUpdateInfo, appUpdateType: AppUpdateType)

    /** Tells that a downloaded update waits to be installed. */
    fun showSnackBar()
}
