/*
 * Static helper that has NotificationPreferencesModule create a NotificationDataFetchWorkRemover
 * from the work preferences, raising NullPointerException instead of returning null. The abstract
 * class declares no get(), so only the static method is used.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import notificationwork.NotificationDataFetchWorkRemover;
import notifications.NotificationDataFetchWorkPreferences;

public abstract class NotificationWorkRemoverFactory implements Factory<NotificationDataFetchWorkRemover> {
    public static NotificationDataFetchWorkRemover provideWorkRemover(NotificationPreferencesModule instance,
            NotificationDataFetchWorkPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideNotificationDataFetchWorkRemover(preferences));
    }
}
