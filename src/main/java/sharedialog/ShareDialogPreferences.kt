/*
 * Stores share dialog state in preferences through PreferenceHelper: a shown flag and the last
 * rate-app session number, each under a fixed key. One class implements all five narrow
 * interfaces, so callers can depend on only the reading, writing or reset side.
 * clearShareDialogState removes both keys at once.
 */
package sharedialog

import storage.Modifier

import app.preferences2.PreferenceHelper

class ShareDialogPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    ShareDialogState,
    ShareDialogMarker,
    ShareDialogSessionCounter,
    ShareDialogSessionWriter,
    ShareDialogReset {

    override fun markShareDialogShown() {
        putBoolean(KEY_SHARE_DIALOG_SHOWN, true)
    }

    override fun clearShareDialogState() {
        remove(KEY_SHARE_DIALOG_SHOWN)
        remove(KEY_LAST_RATE_APP_SHOW_SESSION_NUMBER)
    }

    /**
     * Returns false until markShareDialogShown has run, and again after a clear.
     */
    override fun isShareDialogShown(): Boolean =
        getBoolean2(KEY_SHARE_DIALOG_SHOWN, false)

    // -1 means no session number has been stored.
    override fun getLastRateAppShowSessionNumber(): Int? =
        getInt2(KEY_LAST_RATE_APP_SHOW_SESSION_NUMBER, -1).takeUnless { it == -1 }

    override fun setLastRateAppShowSessionNumber(sessionNumber: Int) {
        putInt(KEY_LAST_RATE_APP_SHOW_SESSION_NUMBER, sessionNumber)
    }

    companion object {
        private const val KEY_SHARE_DIALOG_SHOWN = "shareDialogShown"
        private const val KEY_LAST_RATE_APP_SHOW_SESSION_NUMBER = "lastRateAppShowSessionNumberForShareDialog"
    }
}
