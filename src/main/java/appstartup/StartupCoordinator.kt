package appstartup

import android.os.Handler
import android.os.Looper
import app.remoteconfig.RemoteConfigStatus
import app.remoteconfig.RemoteConfigStatusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Defers work until the app has started: startup counts as finished once the main thread has run
 * what was queued ahead of the coordinator's creation (the application's own start). Configuration
 * is ready once the remote config has been initialised; its actions never run before startup has
 * finished. Create and call on the main thread.
 */
class StartupCoordinator(
    private val remoteConfigStatusManager: RemoteConfigStatusManager,
    private val mainScope: CoroutineScope
) {
    private var startupFinished = false
    private val startupActions = mutableListOf<() -> Unit>()

    init {
        Handler(Looper.getMainLooper()).post(::finishStartup)
    }

    fun doOnStartupFinished(action: () -> Unit) {
        if (startupFinished) action() else startupActions += action
    }

    fun doOnConfigurationReady(action: () -> Unit) = doOnStartupFinished {
        mainScope.launch {
            remoteConfigStatusManager.initStatus.first { it == RemoteConfigStatus.COMPLETE }
            action()
        }
    }

    private fun finishStartup() {
        startupFinished = true
        val actions = startupActions.toList()
        startupActions.clear()
        actions.forEach { it() }
    }
}
