/*
 * Stores an optional backup host string under one key. Clearing writes null through the same
 * setter, and the getter returns null when nothing is stored.
 */
package app.preferences2

import storage.Modifier

class BackupHostPreferences(modifier: Modifier) : PreferenceHelper(modifier) {

    val backupHost: String?
        get() = getString(KEY_BACKUP_HOST, null)

    fun setBackupHost(value: String?) = putString(KEY_BACKUP_HOST, value)

    fun clearBackupHost() = setBackupHost(null)

    companion object {
        private const val KEY_BACKUP_HOST = "backupHost"
    }
}
