/*
 * Binds the stored long setting for seconds between shopping-list synchronizations to the given
 * modifier.
 */
package app.settings.sync

import preferences.storage.LongStorage
import storage.Modifier

class SyncSettings(modifier: Modifier) {

    companion object SyncSettingsDefaults

    val syncIntervalSetting: LongStorage = LongStorage(modifier, "secondsBetweenShoppingListsSynchronization")

}
