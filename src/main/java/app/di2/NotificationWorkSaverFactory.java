/*
 * Static helper that has NotificationPreferencesModule create a NotificationDataFetchWorkSaver
 * from the work preferences and rejects a null result with NullPointerException. Only the static
 * method is available, since the class is abstract and has no get().
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import notificationwork.NotificationDataFetchWorkSaver;
import notifications.NotificationDataFetchWorkPreferences;

public abstract class NotificationWorkSaverFactory implements Factory<NotificationDataFetchWorkSaver> {
    public static NotificationDataFetchWorkSaver provideWorkSaver(NotificationPreferencesModule instance,
            NotificationDataFetchWorkPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideNotificationDataFetchWorkSaver(preferences));
    }
}
