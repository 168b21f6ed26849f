package app.di2;

import Lt.d_2;
import notifications.NotificationDataFetchWorkProvider;
import notifications.NotificationDataSource;

/**
 * Abstract and never instantiated here. It offers only the static provide method.
 */
public abstract class NotificationWorkProviderFactory implements d_2<NotificationDataFetchWorkProvider> {
    public static NotificationDataFetchWorkProvider provideWorkProvider(NotificationPreferencesModule instance,
            NotificationDataSource preferences) {
        return Lt.f_2.f(instance.provideWorkProvider(preferences));
    }
}
