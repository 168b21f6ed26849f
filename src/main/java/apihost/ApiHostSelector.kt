package apihost

import app.preferences2.BackupHostPreferences
import com.brarato.api.BlixService

/**
 * Picks the API host: the main address while it answers, and then a backup host stored earlier is
 * dropped. When it does not answer the stored choice stays; a network error reaches the caller.
 */
class ApiHostSelector(
    private val blixService: BlixService,
    private val backupHostPreferences: BackupHostPreferences,
) {

    suspend fun select() {
        if (blixService.getSettings().isSuccessful) backupHostPreferences.clearBackupHost()
    }
}
