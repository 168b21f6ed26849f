/*
 * Keeps the last-sent ad user id under one preference key, so a single class serves the reader,
 * writer and clearer interfaces over the same stored value.
 */
package app.ads2

import app.preferences2.PreferenceHelper
import storage.Modifier

class AdUserIdStorage(modifier: Modifier) : PreferenceHelper(modifier),
    AdUserIdReader,
    AdUserIdWriter,
    AdUserIdClearer {
    override fun getLastSentAdUserId(): String? {
        // Null is the default passed to the lookup, so a key never written or since removed reads
        // as null.
        return prefs.getString(LAST_SENT_AD_USER_ID_KEY, null)
    }

    override fun setLastSentAdUserId(adUserId: String) {
        putString(LAST_SENT_AD_USER_ID_KEY, adUserId)
    }

    override fun clearLastSentAdUserId() {
        prefs.remove(LAST_SENT_AD_USER_ID_KEY)
    }

    companion object {
        private const val LAST_SENT_AD_USER_ID_KEY = "lastSentAdUserId"
    }
}
