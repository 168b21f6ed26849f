/*
 * Stores two advertising identifiers in preferences: the current one and the last one sent. Both
 * are exposed through the storage and provider interfaces this class implements. Each getter
 * returns null when its key was never written, and each setter passes null straight through to
 * putString.
 */
package app.preferences2

import advertisingid.AdvertisingIdProvider
import advertising.AdvertisingIdStorage
import storage.Modifier

class AdvertisingIdPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    AdvertisingIdStorage,
    AdvertisingIdProvider {

    override val advertisingId: String?
        get() = getString(ADVERTISING_ID_STRING, null)

    override fun setAdvertisingId(advertisingId: String?) {
        putString(ADVERTISING_ID_STRING, advertisingId)
    }

    override val lastSentAdvertisingId: String?
        get() = getString(LAST_SENT_ADVERTISING_ID, null)

    override fun setLastSentAdvertisingId(advertisingId: String?) {
        putString(LAST_SENT_ADVERTISING_ID, advertisingId)
    }

    companion object {
        private const val ADVERTISING_ID_STRING = "advertisingId"
        private const val LAST_SENT_ADVERTISING_ID = "lastSentAdvertisingId"
    }
}
