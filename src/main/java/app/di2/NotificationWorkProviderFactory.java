package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import notifications.NotificationDataFetchWorkProvider;
import notifications.NotificationDataSource;

/**
 * Abstract and never instantiated here. It offers only the static provide method.
 */
public abstract class NotificationWorkProviderFactory implements Factory<NotificationDataFetchWorkProvider> {
    public static NotificationDataFetchWorkProvider provideWorkProvider(NotificationPreferencesModule instance,
            NotificationDataSource preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideWorkProvider(preferences));
    }
}
