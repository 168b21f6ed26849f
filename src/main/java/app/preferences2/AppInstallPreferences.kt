/*
 * Persists install-related values in one preferences store: the install referrer, the last data
 * fetch time, an adblock status and a legacy-migration flag. Several interface methods are aliases
 * over the same keys, so getLastFetchTimestamp and getLastDataFetched read one value, and
 * saveAdblockStatus and setAdblockDetected write one value. A fetch time of 0 stands for never
 * fetched. A stored adblock status is told apart from an unset one by checking whether its key
 * exists.
 */
package app.preferences2

import fetchinfo.AdblockDetectedSaver
import fetchinfo.ShopFetchInfoSaver
import database.migrations.DatabaseOperations
import storage.Modifier
import app.adblock.AdblockStatusProvider
import app.adblock.AdblockStatusSaver
import appinstall.AppInstallInfo
import app.shops.ShopFetchInfoProvider

class AppInstallPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    AdblockStatusProvider,
    AdblockStatusSaver,
    AppInstallInfo,
    AdblockDetectedSaver,
    ShopFetchInfoSaver,
    ShopFetchInfoProvider,
    DatabaseOperations {

    override fun setInstallReferrer(installReferrer: String) {
        putString(INSTALL_REFERRER, installReferrer)
    }

    override fun setLastDataFetched(time: Long) {
        putLong(LAST_DATA_FETCHED, time)
    }

    override fun getLastDataFetched(): Long {
        return getLong(LAST_DATA_FETCHED, 0)
    }

    override fun getLastFetchTimestamp(): Long = getLastDataFetched()

    override fun getInstallReferrer(): String? {
        return getString(INSTALL_REFERRER, null)
    }

    override fun hasDataBeenFetched(): Boolean {
        // A stored time of exactly 0 also counts as not fetched, the same as an absent key.
        return getLastDataFetched() != 0L
    }

    override fun setAdblockDetected(adblockDetected: Int) {
        putInt(ADBLOCK_DETECTED, adblockDetected)
    }

    /**
     * Alias so that callers of either adblock interface write the same key.
     */
    override fun saveAdblockStatus(status: Int) = setAdblockDetected(status)

    /**
     * Writes true to the legacy-data-migrated flag, the same flag isMigrated() reads.
     */
    override fun markMigrated() {
        putBoolean(LEGACY_DATA_MIGRATED, true)
    }

    override fun isMigrated(): Boolean {
        return getBoolean(LEGACY_DATA_MIGRATED, false)
    }

    override fun getAdblockStatus(): Int? {
        return getAdblockDetectedOrNull()
    }

    private fun getAdblockDetectedOrNull(): Int? {
        // contains is checked first because getInt needs a default, and that default could not be
        // told apart from a stored 0. Example: a stored 0 returns 0, while an absent key returns
        // null.
        return if (prefs.contains(ADBLOCK_DETECTED)) {
            getInt(ADBLOCK_DETECTED, 0)
        } else {
            null
        }
    }

    companion object {
        private const val INSTALL_REFERRER = "installReferrer"
        private const val LAST_DATA_FETCHED = "lastDataFetched"
        private const val LEGACY_DATA_MIGRATED = "legacyDataMigrated"
        private const val ADBLOCK_DETECTED = "adblockDetected"
    }
}
