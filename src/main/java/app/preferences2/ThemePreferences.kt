/*
 * Persists theme state: the selected and previous theme types, the selected theme definition, a
 * pending theme to force, a set of already-seen theme ids, a restore flag and a selected theme id.
 * Object values are stored as JSON strings through the injected Moshi adapters. The definition
 * reader and the pending-theme reader treat a missing or empty string as null, and they report
 * parse failures to Crashlytics and LiveDataErrorReporter instead of throwing. The previous slot
 * holds whatever was selected before the last setSelectedThemeType call, unless
 * setPreviousSelectedThemeType is called directly.
 */
package app.preferences2

import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.brarato2.services.theme.ForceThemePendingData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import app.livedata.LiveDataErrorReporter
import themestorage.ThemeSelectionStorage
import themestorage.ThemeStateStorage
import theme.ThemeType
import storage.Modifier
import java.util.HashSet

class ThemePreferences(
    modifier: Modifier,
    private val forceThemePendingDataAdapter: JsonAdapter<ForceThemePendingData>,
    private val themeInfoWithPropertiesAdapter: JsonAdapter<ThemeInfoWithProperties>,
    private val themeTypeAdapter: JsonAdapter<ThemeType>
) : PreferenceHelper(modifier), ThemeSelectionStorage, ThemeStateStorage {

    override fun getSelectedThemeType(): ThemeType? {
        // No exception is caught here, so a parse failure propagates to the caller. This differs
        // from the definition and pending-theme readers.
        return getString(SELECTED_THEME_TYPE, null)?.let { themeTypeAdapter.fromJson(it) }
    }

    override fun setSelectedThemeType(themeType: ThemeType?) {
        // The current value is read before the put, so the previous slot receives the old value.
        // Example: selecting B while A is stored leaves A as previous and B as selected. Selecting
        // the same type again makes previous equal to selected.
        setPreviousSelectedThemeType(getSelectedThemeType())
        putString(SELECTED_THEME_TYPE, themeType?.let { themeTypeAdapter.toJson(it) })
    }

    fun setAlreadySeenThemes(seenThemesIds: Set<Long>) {
        // Each Long is stored as its decimal string because the store holds string sets.
        putStringSet(ALREADY_SEEN_THEMES, toStringSet(seenThemesIds))
    }

    fun getAlreadySeenThemes(): Set<Long> {
        // Defaults to an empty set when nothing is stored.
        return toLongSet(getStringSet(ALREADY_SEEN_THEMES, HashSet()))
    }

    fun setSelectedThemeDefinition(properties: ThemeInfoWithProperties?) {
        putString(SELECTED_THEME_DEFINITION, properties?.let { themeInfoWithPropertiesAdapter.toJson(it) })
    }

    fun getSelectedThemeDefinition(): ThemeInfoWithProperties? {
        // takeIf drops an empty string, so a cleared value reads as null instead of reaching the
        // parser.
        val properties = getString(SELECTED_THEME_DEFINITION, null)?.takeIf { it.isNotEmpty() }
        return try {
            properties?.let { themeInfoWithPropertiesAdapter.fromJson(it) }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            LiveDataErrorReporter.report(this)
            null
        }
    }

    fun setPendingThemeToForce(pendingThemeToForce: ForceThemePendingData?) {
        putString(PENDING_THEME_TO_FORCE, forceThemePendingDataAdapter.toJson(pendingThemeToForce))
    }

    fun getPendingThemeToForce(): ForceThemePendingData? {
        val forceThemePendingDataString = getString(PENDING_THEME_TO_FORCE, null)?.takeIf { it.isNotEmpty() }
        return try {
            forceThemePendingDataString?.let { forceThemePendingDataAdapter.fromJson(it) }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            LiveDataErrorReporter.report(this)
            null
        }
    }

    /**
     * Writes an empty string rather than removing the key, and getPendingThemeToForce reads that
     * as no pending theme.
     */
    fun clearPendingThemeToForce() = putString(PENDING_THEME_TO_FORCE, "")

    fun setShouldRestoreTheme(condition: Boolean) {
        putBoolean(SHOULD_RESTORE_THEME, condition)
    }

    fun getShouldRestoreTheme(): Boolean {
        return getBoolean(SHOULD_RESTORE_THEME, false)
    }

    fun setSelectedThemeId(selectedThemeId: Long) {
        putLong(SELECTED_THEME_ID, selectedThemeId)
    }

    fun getSelectedThemeId(): Long {
        // Returns 0 when no id has been stored.
        return getLong(SELECTED_THEME_ID, 0)
    }

    override fun setPreviousSelectedThemeType(previousSelectedTheme: ThemeType?) {
        // A null theme is passed straight to putString, while a non-null theme is first encoded as
        // JSON.
        putString(PREVIOUS_SELECTED_THEME, previousSelectedTheme?.let { themeTypeAdapter.toJson(it) })
    }

    override fun getPreviousSelectedThemeType(): ThemeType? {
        return getString(PREVIOUS_SELECTED_THEME, null)?.let { themeTypeAdapter.fromJson(it) }
    }

    private fun toStringSet(source: Set<Long>): Set<String> {
        return source.mapTo(HashSet()) { it.toString() }
    }

    private fun toLongSet(source: Set<String>): Set<Long> {
        val result = hashSetOf<Long>()
        // Entries that are not valid longs are reported and skipped, so the result can be smaller
        // than the stored set. Example: {"3", "x"} gives {3}.
        for (s in source) {
            try {
                result.add(s.toLong())
            } catch (ex: NumberFormatException) {
                LiveDataErrorReporter.report(this)
            }
        }
        return result
    }

    companion object {
        private const val ALREADY_SEEN_THEMES = "alreadySeenThemes"
        private const val SELECTED_THEME_DEFINITION = "selectedThemeDefinition"
        private const val PENDING_THEME_TO_FORCE = "pendingThemeToForce"
        private const val SHOULD_RESTORE_THEME = "shouldRestoreTheme"
        private const val SELECTED_THEME_ID = "selectedThemeId"
        private const val PREVIOUS_SELECTED_THEME = "previousSelectedThemeType"
        private const val SELECTED_THEME_TYPE = "selectedThemeType"
    }
}
