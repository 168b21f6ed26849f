package app.settings.sync

import settings.LongSetting
import storage.Modifier

class SyncSettings(modifier: Modifier) {

    companion object SyncSettingsDefaults

    /**
     * SyncIntervalSettings reads and writes the interval only through this setting.
     */
    val syncIntervalSetting: LongSetting = LongSetting(modifier, "secondsBetweenShoppingListsSynchronization")

}
