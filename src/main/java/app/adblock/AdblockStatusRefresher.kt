/*
 * Runs host detection only when no status is stored yet, then passes the resulting bitmask on to
 * be sent to the server and saved.
 */
package app.adblock

class AdblockStatusRefresher(
    private val adblockDetector: AdblockDetector,
    private val adblockStatusProvider: AdblockStatusProvider,
    private val adblockStatusUpdaterAndSaver: AdblockStatusUpdaterAndSaver,
) {

    suspend fun checkAndUpdateAdblockStatus() {
        if (adblockStatusProvider.getAdblockStatus() == null) {
            adblockStatusUpdaterAndSaver.updateAdblockStatusAndSave(adblockDetector.countBlockedHosts())
        }
    }
}
