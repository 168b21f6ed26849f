/*
 * Builds the AppThemeManager, giving it a Moshi adapter for ThemeInfoWithProperties. It then
 * derives a ThemeDefinition from the application, the current screen orientation and the manager's
 * current theme details. Because this is an object module, its providers need no module instance.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.preferences2.ThemePreferences
import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.brarato2.services.theme.AppThemeManager
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import skin.LocalSkinProvider
import theme.ThemeDefinition
import time.TimeProvider

@Module
object ThemeModule {
    @Provides
    fun provideThemeManager(
        context: Context,
        themePreferences: ThemePreferences,
        moshi: Moshi,
        timeProvider: TimeProvider,
        skinTypeForThemeTypeLocalSkinProvider: LocalSkinProvider,
    ): AppThemeManager {
        val adapter = moshi.adapter(ThemeInfoWithProperties::class.java)
        return AppThemeManager(context, themePreferences, adapter, timeProvider, skinTypeForThemeTypeLocalSkinProvider)
    }

    @Provides
    fun provideThemeInfo(
        application: Application,
        manager: AppThemeManager
    ): ThemeDefinition {
        // Orientation and current theme are read at the moment of each call, so a ThemeDefinition
        // reflects the state at the time it was requested.
        val resources = application.resources
        return ThemeDefinition(application, resources.configuration.orientation, manager.currentTheme.details)
    }
}
