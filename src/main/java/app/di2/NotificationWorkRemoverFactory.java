package app.di2;

import Lt.d_2;
import notifications.NotificationDataFetchWorkRemover;
import notifications.NotificationDataSource;

/**
 * Abstract, with only a static method. Pass the module and the data source explicitly.
 */
public abstract class NotificationWorkRemoverFactory implements d_2<NotificationDataFetchWorkRemover> {
    public static NotificationDataFetchWorkRemover provideWorkRemover(NotificationPreferencesModule instance,
            NotificationDataSource preferences) {
        return Lt.f_2.f(instance.provideWorkRemover(preferences));
    }
}
