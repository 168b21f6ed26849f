package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import notifications.NotificationDataFetchWorkSaver;
import notifications.NotificationDataSource;

public abstract class NotificationWorkSaverFactory implements Factory<NotificationDataFetchWorkSaver> {
    /**
     * Takes the same module and data source inputs as the provider and remover factories.
     */
    public static NotificationDataFetchWorkSaver provideWorkSaver(NotificationPreferencesModule instance,
            NotificationDataSource preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideWorkSaver(preferences));
    }
}
