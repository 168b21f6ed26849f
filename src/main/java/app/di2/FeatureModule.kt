/*
 * Provides the notification-config pieces: a Moshi adapter for NotificationConfigModel, three
 * repositories built over the injected NotificationConfigPreferences, and a binding that exposes
 * OldGdprConditionEvaluator as BooleanConditionEvaluator2.
 */
package app.di2

import app.dialog.conditions.BooleanConditionEvaluator2
import app.dialog.conditions.OldGdprConditionEvaluator
import app.preferences2.NotificationConfigPreferences
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import notification.LeafletRepository
import notification.SearchRepository
import notification.TrackerRepository

/** The module the notification-config factories call (Leaflet/Search/Tracker/NotificationConfigAdapter/Notification). */
@Module
class FeatureModule {
    /**
     * The adapter comes from whichever Moshi the graph supplies, so any custom types in the model
     * must be registered there. Moshi.adapter throws if it cannot build one.
     */
    @Provides
    fun provideNotificationConfigAdapter(moshi: Moshi): JsonAdapter<NotificationConfigModel> =
        moshi.adapter(NotificationConfigModel::class.java)

    /**
     * Returns its argument unchanged, so requests for BooleanConditionEvaluator2 get the graph's
     * OldGdprConditionEvaluator.
     */
    @Provides
    fun provideBooleanConditionEvaluator(oldGdprConditionEvaluator: OldGdprConditionEvaluator): BooleanConditionEvaluator2 =
        oldGdprConditionEvaluator

    /**
     * This provider and the two below are unscoped, so each injection builds a new repository over
     * the preferences it receives.
     */
    @Provides
    fun provideLeafletRepository(preferences: NotificationConfigPreferences): LeafletRepository = LeafletRepository(preferences)

    @Provides
    fun provideSearchRepository(preferences: NotificationConfigPreferences): SearchRepository = SearchRepository(preferences)

    @Provides
    fun provideTrackerRepository(preferences: NotificationConfigPreferences): TrackerRepository = TrackerRepository(preferences)
}
