/*
 * Holds the app's current theme and keeps it in step with ThemePreferences. At construction, a
 * pending forced theme wins if the current time lies inside its start/end range. Otherwise the
 * stored selection is reused or reloaded by id. applyTheme persists the definition and id, records
 * the id as seen and notifies listeners. ThemeUpdateWorker makes later changes through applyTheme,
 * setForcedPendingTheme, clearForcedTheme and markSkinRemoved.
 */
package com.brarato.brarato2.services.theme

import android.annotation.SuppressLint
import android.content.Context
import app.listener.ThemeChangeListener
import theme.ThemeType as SelectedThemeType
import app.preferences2.ThemePreferences
import skin.LocalSkinProvider
import time.TimeProvider
import com.brarato.api.model.ThemeInfoWithProperties
import com.squareup.moshi.JsonAdapter
import kotlin.collections.toMutableSet

@SuppressLint("CheckResult")
class AppThemeManager(
    private val appContext: Context,
    private val preferences: ThemePreferences,
    private val themeInfoWithPropertiesAdapter: @JvmSuppressWildcards JsonAdapter<ThemeInfoWithProperties>,
    private val timeProvider: @JvmSuppressWildcards TimeProvider,
    private val skinTypeForThemeTypeLocalSkinProvider: @JvmSuppressWildcards LocalSkinProvider
) {
    /**
     * Reads block while applyTheme holds the instance lock, so a reader sees the new theme only
     * after its preference writes and listener calls finish.
     */
    var currentTheme: ThemeInfoWithProperties @Synchronized get
    private set
    /**
     * Forced theme waiting to be shown, restored from preferences in init and replaced or cleared
     * by the worker under this instance's lock.
     */
    private var forcedPendingData: ForceThemePendingData?
    private val appliedThemeIds: MutableSet<Long> = preferences.getAlreadySeenThemes().toMutableSet()

    /**
     * The stored definition is reused only when it hasn't passed its end time, no restore is
     * pending, and isServerSkinId passes for its id. Otherwise the theme is reloaded by id.
     */
    private fun loadCurrentTheme(): ThemeInfoWithProperties {
        val currentThemeInfoWithProperties = preferences.getSelectedThemeDefinition()
        if (currentThemeInfoWithProperties != null) {
            // An expired stored definition raises the restore flag, and clearRestoreFlag below
            // consumes it at once by restoring the previous selected type before the theme is
            // reloaded by id.
            if (currentThemeInfoWithProperties.baseInfo.checkTimestampAfterEnd(timeProvider.now())) {
                preferences.setShouldRestoreTheme(true)
            } else if (!preferences.getShouldRestoreTheme() &&
                ThemeUpdateWorker.isServerSkinId(currentThemeInfoWithProperties.id)
            ) {
                return currentThemeInfoWithProperties
            }
        }
        // Runs on every reload path, so a pending restore puts the previous theme type back before
        // the selected id is read.
        clearRestoreFlag()
        val selectedThemeId = preferences.getSelectedThemeId()
        loadThemeInfo(selectedThemeId)
        val selectedThemeType = preferences.getSelectedThemeType()
        // For a built-in type the local skin provider's template id replaces the stored id, so a
        // stored 10005 with a BuiltIn type loads the template's id instead.
        val currentTheme = loadCurrentTheme(
            if (selectedThemeType is SelectedThemeType.BuiltIn) {
                val template = skinTypeForThemeTypeLocalSkinProvider.getThemeType(selectedThemeType)
                template.id
            } else {
                selectedThemeId
            }
        )
        // During construction the listener list is still empty, so this persists the theme without
        // calling anyone.
        applyTheme(currentTheme)
        return currentTheme
    }

    private val listeners: MutableList<ThemeChangeListener>

    init {
        // Must be assigned before loadForcedTheme or loadCurrentTheme runs, because both reach
        // applyTheme, which iterates this list.
        listeners = mutableListOf()

        forcedPendingData = loadForcedTheme()
        currentTheme = forcedPendingData?.themeInfo ?: loadCurrentTheme()
    }

    private fun loadForcedTheme(): ForceThemePendingData? {
        val pendingDataToForce = preferences.getPendingThemeToForce()
        if (pendingDataToForce != null && isForcedThemeInRange(pendingDataToForce)) {
            // The forced theme is persisted as selected, but it is also returned as
            // forcedPendingData, so getForcedPendingTheme still reports it.
            applyTheme(pendingDataToForce.themeInfo)
            preferences.setSelectedThemeType(SelectedThemeType.CustomTheme(pendingDataToForce.themeInfo.id))
            return pendingDataToForce
        }
        return null
    }

    fun loadCurrentTheme(themeId: Long): ThemeInfoWithProperties = ThemeInfoLoader.loadThemeInfo(
        context = appContext,
        themeInfoWithPropertiesAdapter = themeInfoWithPropertiesAdapter,
        id = themeId
    )

    private fun loadThemeInfo(themeId: Long) {
        val selectedThemeType = preferences.getSelectedThemeType()
        if (selectedThemeType !is SelectedThemeType.BuiltIn) {
            // Maps the stored id onto a built-in type: 2 (DARK's id) gives DarkTheme, and any
            // other id, such as 1 or 10005, gives LightTheme.
            val themeType = if (ThemeType.matchesDefaultId(themeId)) {
                SelectedThemeType.BuiltIn.DarkTheme
            } else {
                SelectedThemeType.BuiltIn.LightTheme
            }
            preferences.setSelectedThemeType(themeType)
        }
    }

    private fun isForcedThemeInRange(pendingData: ForceThemePendingData): Boolean =
        pendingData.themeInfo.baseInfo.checkTimestampInStartEndRange(timeProvider.now())

    private fun clearRestoreFlag() {
        if (preferences.getShouldRestoreTheme()) {
            preferences.setShouldRestoreTheme(false)
            preferences.setSelectedThemeType(preferences.getPreviousSelectedThemeType())
        }
    }

    @Synchronized
    fun getForcedPendingTheme(): ForceThemePendingData? = forcedPendingData

    @Synchronized
    fun setForcedPendingTheme(forcedPendingTheme: ForceThemePendingData) {
        // Only stores the theme; it is shown when a later construction finds it within its date
        // range.
        forcedPendingData = forcedPendingTheme
        preferences.setPendingThemeToForce(forcedPendingTheme)
    }

    @Synchronized
    fun clearForcedTheme() {
        forcedPendingData = null
        preferences.clearPendingThemeToForce()
    }

    fun addListener(listener: ThemeChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ThemeChangeListener) {
        listeners.remove(listener)
    }

    private fun markThemeApplied(themeId: Long) {
        appliedThemeIds.add(themeId)
        preferences.setAlreadySeenThemes(appliedThemeIds)
    }

    fun isThemeIdApplied(themeId: Long) = appliedThemeIds.contains(themeId)

    fun markSkinRemoved() {
        // The next loadCurrentTheme then skips the stored definition and restores the previous
        // theme type.
        preferences.setShouldRestoreTheme(true)
    }

    @Synchronized
    fun applyTheme(currentTheme: ThemeInfoWithProperties, notifyListeners: Boolean = true) {
        this.currentTheme = currentTheme
        preferences.setSelectedThemeDefinition(currentTheme)
        preferences.setSelectedThemeId(currentTheme.id)
        markThemeApplied(currentTheme.id)
        if (notifyListeners) {
            for (listener in listeners) {
                listener.onThemeChanged()
            }
        }
    }
}
