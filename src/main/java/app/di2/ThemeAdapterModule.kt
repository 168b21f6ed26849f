/*
 * Gives Dagger a new ThemeAdapter, built on the graph's ThemePreferences, each time one is
 * requested.
 */
package app.di2

import app.preferences2.ThemePreferences
import dagger.Module
import dagger.Provides
import themeadapter.ThemeAdapter

@Module
class ThemeAdapterModule {
    @Provides
    fun createThemeAdapter(themePreferences: ThemePreferences): ThemeAdapter = ThemeAdapter(themePreferences)
}
