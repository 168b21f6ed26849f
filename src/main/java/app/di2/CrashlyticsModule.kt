/*
 * Hands the Firebase Crashlytics instance to Dagger, singleton-scoped so every injection gets the
 * same one.
 */
package app.di2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CrashlyticsModule {

    @Provides
    @Singleton
    fun provideCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
