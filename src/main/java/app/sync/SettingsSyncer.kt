package app.sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts a settings update from the server in the application's scope and returns at once.
 */
class SettingsSyncer(
    private val settingsUpdater: SettingsUpdater,
    private val applicationScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) {
    fun sync() {
        applicationScope.launch(ioDispatcher) { settingsUpdater.updateSettingsFromServerSafely() }
    }
}
