package app.di2;

import Lt.d_2;
import notifications.NotificationDataFetchWorkSaver;
import notifications.NotificationDataSource;

public abstract class NotificationWorkSaverFactory implements d_2<NotificationDataFetchWorkSaver> {
    /**
     * Takes the same module and data source inputs as the provider and remover factories.
     */
    public static NotificationDataFetchWorkSaver provideWorkSaver(NotificationPreferencesModule instance,
            NotificationDataSource preferences) {
        return Lt.f_2.f(instance.provideWorkSaver(preferences));
    }
}
