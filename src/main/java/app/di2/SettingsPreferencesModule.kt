/*
 * Exposes AdUserIdStorage as separate reader, writer and clearer interfaces, so code injected with
 * only the reader type cannot write or clear the ad user id through it.
 */
package app.di2

import app.ads2.AdUserIdClearer
import app.ads2.AdUserIdReader
import app.ads2.AdUserIdStorage
import app.ads2.AdUserIdWriter
import dagger.Module
import dagger.Provides

@Module
class SettingsPreferencesModule {
    @Provides
    fun bindAdUserIdReader(preferences: AdUserIdStorage): AdUserIdReader =
            preferences

    @Provides
    fun bindAdUserIdClearer(preferences: AdUserIdStorage): AdUserIdClearer =
            preferences

    @Provides
    fun bindAdUserIdWriter(preferences: AdUserIdStorage): AdUserIdWriter =
            preferences
}
