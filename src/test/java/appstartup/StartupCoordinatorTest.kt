/*
 * Checks the ordering rules of StartupCoordinator: actions waiting for configuration also wait for
 * startup to finish, and actions registered after startup still wait for the remote config to
 * complete. Here startup counts as finished once the main looper has been idled. The coroutine
 * scope is unconfined, so a status change runs the waiting actions on the spot.
 */
package appstartup

import android.os.Looper
import app.remoteconfig.RemoteConfigStatus
import app.remoteconfig.RemoteConfigStatusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupCoordinatorTest {
    private val statusManager = RemoteConfigStatusManager()
    /**
     * Dispatchers.Unconfined runs resumed work in the caller's thread, which lets the second test
     * see the effect right after setInitStatus.
     */
    private val coordinator = StartupCoordinator(statusManager, CoroutineScope(Dispatchers.Unconfined))
    private val ran = mutableListOf<String>()

    @Test
    fun configurationReadyActionsRunOnlyAfterStartupFinished() {
        statusManager.setInitStatus(RemoteConfigStatus.COMPLETE)
        // Config is already complete, yet this action is held back until startup has finished.
        coordinator.doOnConfigurationReady { ran += "config" }
        coordinator.doOnStartupFinished { ran += "startup" }
        assertEquals(emptyList<String>(), ran)

        shadowOf(Looper.getMainLooper()).idle()

        // Config actions run before startup actions once the looper drains, in that order.
        assertEquals(listOf("config", "startup"), ran)
    }

    @Test
    fun afterStartupConfigurationActionsWaitForTheRemoteConfig() {
        // Idling first lets startup finish before anything is registered.
        shadowOf(Looper.getMainLooper()).idle()
        // Startup is already finished, so this action runs at once.
        coordinator.doOnStartupFinished { ran += "startup" }
        coordinator.doOnConfigurationReady { ran += "config" }
        assertEquals(listOf("startup"), ran)

        // Setting COMPLETE releases the waiting action straight away, without another looper idle.
        statusManager.setInitStatus(RemoteConfigStatus.COMPLETE)

        assertEquals(listOf("startup", "config"), ran)
    }
}
