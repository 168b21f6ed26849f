package net.norrorel.sdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import logging.CmpLogger

/**
 * Moves consent values from old preference keys to new ones in the default SharedPreferences, once
 * per change of the stored SDK version.
 */
class PreferenceMigrator(private val context: Context) {

    companion object {
        const val CMP_CONSENT_STRING_OLD = "CMConsent_ConsentString"
        const val CMP_CONSENT_STRING_NEW = "CMP_ConsentString"

        const val CMP_CONSENT_ID_OLD = "CMP_CONSENT_ID"
        const val CMP_CONSENT_ID_NEW = "CMP_UserConsent"

        const val IABCONSENT_CMPREQUEST_OLD = "IABConsent_CMPRequest"
        const val IABCONSENT_CMPREQUEST_NEW = "CMP_ConsentLastUpdated"

        const val CMP_METALIST_OLD = "CMP_METALIST"
        const val CMP_METALIST_NEW = "CMP_MetaKeys"

        const val CMP_CMPAPI_LASTUPDATE_OLD = "CMP_CHECKAPI_LASTUPDATE"
        const val CMP_CMPAPI_LASTUPDATE_NEW = "CMP_ConsentDryCheckLastUpdated"

        const val CMP_CHECKAPI_RESPONSE_OLD = "CMP_CHECKAPI_RESPONSE"
        const val CMP_CHECKAPI_RESPONSE_NEW = "CMP_ConsentDryCheckStatus"
    }

    /**
     * A generic helper function for migrating boolean values from string or boolean keys to a new key
     * in SharedPreferences. This function handles both the case where the old preferences might store
     * the value as either a [String] or [Boolean], and it converts and migrates it to the new key.
     *
     * @param preferences The [SharedPreferences] instance that contains the keys to be migrated.
     * @param oldKey The key used in the old preferences system.
     * @param newKey The key used in the new preferences system.
     */
    private fun migrateBooleanKey(preferences: SharedPreferences, oldKey: String, newKey: String) {
        try {
            // A missing old key means nothing to migrate, and the new key is left untouched.
            val oldValue = preferences.all[oldKey] ?: return

            // The old key is removed after any branch, including an unexpected type, in which case
            // its value is dropped without being copied.
            when (oldValue) {
                is String -> {
                    // toBoolean is true only for "true", ignoring case; "1" or "yes" become false.
                    val parsedBoolean = oldValue.toBoolean()
                    preferences.edit().putBoolean(newKey, parsedBoolean).apply()
                    Log.v("CmpMigrationManager", "Migrated $oldKey as String to $newKey with value: $parsedBoolean")
                }
                is Boolean -> {
                    preferences.edit().putBoolean(newKey, oldValue).apply()
                    Log.v("CmpMigrationManager", "Migrated $oldKey as Boolean to $newKey with value: $oldValue")
                }
                else -> {
                    Log.v("CmpMigrationManager", "Skipping $oldKey: Unexpected type ${oldValue::class.java}")
                }
            }

            // Clean up old key
            preferences.edit().remove(oldKey).apply()
        } catch (e: Exception) {
            // Migration failures are passed on so the version is not recorded
            throw e
        }
    }

    /**
     * A generic helper function for migrating string values from an old key to a new key
     * in SharedPreferences. This function ensures that the value is only migrated if it is
     * a [String] and removes the old key after migration.
     *
     * @param preferences The [SharedPreferences] instance that contains the keys.
     * @param oldKey The key used in the old preferences system.
     * @param newKey The key used in the new preferences system.
     */
    private fun migrateStringKey(preferences: SharedPreferences, oldKey: String, newKey: String) {
        try {
            val oldValue = preferences.all[oldKey] ?: return

            // A non-String value stays under the old key and the new key is not written.
            if (oldValue is String) {
                // Written before the old key is removed, so a failure between the two leaves the
                // value under the old key rather than losing it.
                preferences.edit().putString(newKey, oldValue).apply()
                preferences.edit().remove(oldKey).apply()
                Log.v("CmpMigrationManager", "Migrated $oldKey to $newKey")
            } else {
                Log.v("CmpMigrationManager", "Skipping $oldKey: Expected String but found ${oldValue::class.java}")
            }
        } catch (e: Exception) {
            // Migration failures are passed on so the version is not recorded
            throw e
        }
    }

    /**
     * Removes deprecated keys from SharedPreferences and migrates data from old keys
     * to new keys if necessary. This function handles migration for string and boolean keys.
     *
     * @param preferences The [SharedPreferences] instance that contains the keys to be removed or migrated.
     */
    private fun removeDeprecatedKeys(preferences: SharedPreferences) {
        Log.w("CmpMigrationManager", "Remove deprecated keys")

        // These keys are dropped outright, with no new key taking their value.
        val keysToRemove = listOf("CMP_IS_PRESENT", "IABConsent_CMPAccepted")
        // This editor only stages the removals; each migrate call commits through its own editors.
        val editor = preferences.edit()

        try {
            keysToRemove.forEach { key ->
                editor.remove(key)
            }
            migrateStringKey(preferences, CMP_CONSENT_STRING_OLD, CMP_CONSENT_STRING_NEW)
            migrateStringKey(preferences, CMP_CONSENT_ID_OLD, CMP_CONSENT_ID_NEW)
            migrateStringKey(preferences, IABCONSENT_CMPREQUEST_OLD, IABCONSENT_CMPREQUEST_NEW)
            migrateStringKey(preferences, CMP_METALIST_OLD, CMP_METALIST_NEW)
            migrateStringKey(preferences, CMP_CMPAPI_LASTUPDATE_OLD, CMP_CMPAPI_LASTUPDATE_NEW)
            migrateBooleanKey(preferences, CMP_CHECKAPI_RESPONSE_OLD, CMP_CHECKAPI_RESPONSE_NEW)
            // Commits just the staged removals; the migrated keys were already applied above.
            editor.apply()
        } catch (e: Exception) {
            // Migration failures are passed on so the version is not recorded
            throw e
        }
        Log.w("CmpMigrationManager", "Migration completed.")
    }

    /**
     * Runs the migration when the stored previous SDK version differs from the current one,
     * then stores the current version.
     */
    fun migrate() {
        CmpLogger.log("Cmp SDK Version - 2.5.2")
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val previousVersion = preferences.getString("CMP_PreviousVersion", null)

        // No stored version, or any value other than "2.5.2", runs the migration; this literal
        // must match the one written below or it reruns on every call.
        if (previousVersion == null || previousVersion != "2.5.2") {
            try {
                removeDeprecatedKeys(preferences)
                // Recorded only after removeDeprecatedKeys returns; if that throws, no version is
                // stored and a later call tries again.
                preferences.edit().putString("CMP_PreviousVersion", "2.5.2").apply()
            } catch (e: Exception) {
                // Migration failures are ignored
            }
        }
    }
}
