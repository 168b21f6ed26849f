/*
 * Runs a block after checking, on API level 33 and above, whether the user is unlocked; a locked
 * or unavailable state is reported as non-fatal.
 */
package appstartup

import android.annotation.SuppressLint
import android.app.Application
import android.os.UserManager
import app.logging.NonFatalLogger

internal class UserUnlockedGuard(
    private val application: Application,
    private val deviceDataProvider: DeviceDataProvider,
    private val nonFatalLogger: NonFatalLogger
) {
    @SuppressLint("NewApi")
    fun runWhenUserUnlocked(block: () -> Unit) {
        if (deviceDataProvider.getSdkVersion() >= 33) {
            val userManager = application.applicationContext.getSystemService(UserManager::class.java)

            if (userManager == null || !userManager.isUserUnlocked) {
                nonFatalLogger.reportUserLocked()
                // Only for this manufacturer, compared ignoring case, is the block skipped; other
                // devices still run it while locked.
                if (deviceDataProvider.getManufacturer().equals("asus", true)) return
            }
        }

        block()
    }
}
