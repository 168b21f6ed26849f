/*
 * Static helper that asks NotificationPreferencesModule to build a
 * NotificationDataFetchWorkProvider from the work preferences, throwing NullPointerException
 * rather than returning null. The abstract class has no get(), so callers use this method
 * directly.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import notificationwork.NotificationDataFetchWorkProvider;
import notifications.NotificationDataFetchWorkPreferences;

public abstract class NotificationWorkProviderFactory implements Factory<NotificationDataFetchWorkProvider> {
    public static NotificationDataFetchWorkProvider provideWorkProvider(NotificationPreferencesModule instance,
            NotificationDataFetchWorkPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideNotificationDataFetchWorkProvider(preferences));
    }
}
