/*
 * Supplies ExternalServicesParametersAsyncUpdater instances, joining the synchronous
 * ExternalServicesParametersUpdater (the type DependencyQuadFactory produces) with a
 * CoroutineScope and a CoroutineDispatcher from kotlinx.coroutines. create() only stores the
 * providers. get() resolves the three providers on each call and passes them to newInstance(),
 * which calls the constructor.
 */
package app.consent2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyTripleFactory implements Factory<ExternalServicesParametersAsyncUpdater> {
    private final Provider<ExternalServicesParametersUpdater> firstProvider;
    private final Provider<CoroutineScope> secondProvider;
    private final Provider<CoroutineDispatcher> thirdProvider;

    public DependencyTripleFactory(Provider<ExternalServicesParametersUpdater> firstProvider,
                                   Provider<CoroutineScope> secondProvider,
                                   Provider<CoroutineDispatcher> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public ExternalServicesParametersAsyncUpdater get() {
        // The updater, scope and dispatcher are resolved in that order on every call. Each new
        // async updater receives whatever lifetime those three bindings give their objects.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static DependencyTripleFactory create(Provider<ExternalServicesParametersUpdater> firstProvider,
                                                 Provider<CoroutineScope> secondProvider,
                                                 Provider<CoroutineDispatcher> thirdProvider) {
        return new DependencyTripleFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static ExternalServicesParametersAsyncUpdater newInstance(ExternalServicesParametersUpdater firstArg,
                                                                     CoroutineScope secondArg,
                                                                     CoroutineDispatcher thirdArg) {
        return new ExternalServicesParametersAsyncUpdater(firstArg, secondArg, thirdArg);
    }
}
