/*
 * Plain factory methods with no Dagger annotations that turn the Application into analytics
 * objects. The Firebase object comes from FirebaseAnalytics.getInstance, which hands back a shared
 * instance, while every other call constructs a new object.
 */
package app.di2

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.AnalyticsClient
import clevertap.CleverTapWrapper
import tracking.AnalyticsSource
import tracking.SettingsSource

class AnalyticsModule {
    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    fun provideAnalyticsClient(application: Application): AnalyticsClient = AnalyticsClient(application)

    fun provideSettingsSource(): SettingsSource = SettingsSource()

    fun provideCleverTapWrapper(
        application: Application,
        analyticsSource: AnalyticsSource,
        settingsSource: SettingsSource,
    ): CleverTapWrapper = CleverTapWrapper(application)
}
