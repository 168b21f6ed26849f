/*
 * Gives Dagger a KeyRepository built around the graph's KeyPreferences; being unscoped, it builds
 * a new one on each request.
 */
package app.di2

import dagger.Module
import dagger.Provides
import keys.KeyPreferences
import keys.KeyRepository

@Module
class KeyModule {
    @Provides
    fun provideKeyRepository(keyPreferences: KeyPreferences): KeyRepository = KeyRepository(keyPreferences)
}
