/*
 * Produces the LeafletDownloadStatusUseCase that LeafletScreenFactory passes twenty-third to the
 * presenter. Its inputs are a DownloadedLeafletRepository, a DownloadedPageRepository, a
 * LeafletDownloadQueueRepository, a CoroutineDispatcher and a DataFetcher. The use case is built
 * with new on every get call.
 */
package leaflet2;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import app.consent2.DataFetcher;
import downloaded.DownloadedLeafletRepository;
import downloads.DownloadedPageRepository;
import downloads.LeafletDownloadQueueRepository;

public final class ViewModelFactory implements Factory<LeafletDownloadStatusUseCase> {
    /**
     * Names differ from contents: repoProvider is the downloaded-leaflet repository, cacheProvider
     * the downloaded-page repository, apiProvider the download queue repository, and
     * loggerProvider a DataFetcher.
     */
    private final Provider<DownloadedLeafletRepository> repoProvider;

    private final Provider<DownloadedPageRepository> cacheProvider;

    private final Provider<LeafletDownloadQueueRepository> apiProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private final Provider<DataFetcher> loggerProvider;

    public ViewModelFactory(
            Provider<DownloadedLeafletRepository> repoProvider,
            Provider<DownloadedPageRepository> cacheProvider,
            Provider<LeafletDownloadQueueRepository> apiProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DataFetcher> loggerProvider) {
        this.repoProvider = repoProvider;
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ViewModelFactory newInstance(
            Provider<DownloadedLeafletRepository> repoProvider,
            Provider<DownloadedPageRepository> cacheProvider,
            Provider<LeafletDownloadQueueRepository> apiProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DataFetcher> loggerProvider) {
        return new ViewModelFactory(repoProvider, cacheProvider, apiProvider, dispatcherProvider, loggerProvider);
    }

    public static LeafletDownloadStatusUseCase provideInstance(
            DownloadedLeafletRepository repo,
            DownloadedPageRepository cache,
            LeafletDownloadQueueRepository api,
            CoroutineDispatcher dispatcher,
            DataFetcher logger) {
        // No null check is needed because the result comes from new; the argument order must match
        // the use case's constructor.
        return new LeafletDownloadStatusUseCase(repo, cache, api, dispatcher, logger);
    }

    @Override
    public LeafletDownloadStatusUseCase get() {
        // Providers are read left to right; if one throws, the later ones are not asked.
        return provideInstance(repoProvider.get(), cacheProvider.get(), apiProvider.get(), dispatcherProvider.get(), loggerProvider.get());
    }
}
