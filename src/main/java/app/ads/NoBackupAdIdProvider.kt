/*
 * Backup id source that returns null for every primary ad unit id.
 */
package app.ads

import app.adconfig.BackupAdIdProvider

class NoBackupAdIdProvider: BackupAdIdProvider {

    override fun getBackupAdId(primaryAdId: String): String? = null
}
