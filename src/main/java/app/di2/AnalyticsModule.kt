package app.di2

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsModule {
    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
}
