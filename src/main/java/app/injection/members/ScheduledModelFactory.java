/*
 * Builds ScheduledModel instances that mix values from the caller, an id and a saved flag, with an
 * injected SyncRepository, Clock and AppTracker. createModel() takes the runtime values, resolves
 * the three providers at that moment and passes everything to newInstance(). ModelFactoryAdapter
 * forwards to createModel(), so its callers supply only the id and the flag.
 */
package app.injection.members;

import sync.SyncRepository;
import time.Clock;
import tracking.AppTracker;

import javax.inject.Provider;

public final class ScheduledModelFactory {
    private final Provider<SyncRepository> repositoryProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<AppTracker> settingsProvider;

    public ScheduledModelFactory(Provider<SyncRepository> repositoryProvider, Provider<Clock> clockProvider,
                                 Provider<AppTracker> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ScheduledModelFactory create(Provider<SyncRepository> repositoryProvider,
                                               Provider<Clock> clockProvider,
                                               Provider<AppTracker> settingsProvider) {
        return new ScheduledModelFactory(repositoryProvider, clockProvider, settingsProvider);
    }

    public static ScheduledModel newInstance(long id, boolean saved, SyncRepository repository, Clock clock,
                                             AppTracker settings) {
        return new ScheduledModel(id, saved, repository, clock, settings);
    }

    public ScheduledModel createModel(long id, boolean saved) {
        // Providers are resolved for each model rather than held as instances, so each model gets
        // whatever the bindings yield when it is created.
        return newInstance(id, saved, repositoryProvider.get(), clockProvider.get(), settingsProvider.get());
    }
}
