/*
 * Exposes a single NotificationDataFetchWorkPreferences object under three separate interfaces
 * (provider, remover and saver), so each consumer depends only on the role it uses.
 */
package app.di2

import dagger.Module
import dagger.Provides
import notifications.NotificationDataFetchWorkPreferences
import notificationwork.NotificationDataFetchWorkProvider
import notificationwork.NotificationDataFetchWorkRemover
import notificationwork.NotificationDataFetchWorkSaver

@Module
class NotificationPreferencesModule {

    /**
     * These bindings are unscoped, so whether all three roles share one preferences object depends
     * on how NotificationDataFetchWorkPreferences itself is scoped.
     */
    @Provides
    fun provideNotificationDataFetchWorkProvider(notificationDataFetchWorkPreferences: NotificationDataFetchWorkPreferences): NotificationDataFetchWorkProvider = notificationDataFetchWorkPreferences

    @Provides
    fun provideNotificationDataFetchWorkRemover(notificationDataFetchWorkPreferences: NotificationDataFetchWorkPreferences): NotificationDataFetchWorkRemover = notificationDataFetchWorkPreferences

    @Provides
    fun provideNotificationDataFetchWorkSaver(notificationDataFetchWorkPreferences: NotificationDataFetchWorkPreferences): NotificationDataFetchWorkSaver = notificationDataFetchWorkPreferences
}
