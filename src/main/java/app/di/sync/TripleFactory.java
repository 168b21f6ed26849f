/*
 * Builds a new SyncRunner on each get() from a CoroutineDispatcher, a SyncUnit and a
 * ContentFetcher, asking each of the three providers again every time.
 */
package app.di.sync;

import notification.permission.prompt.Factory;

import coroutines.CoroutineDispatcher;

import content.ContentFetcher;

import entries.SyncUnit;

import inject.Provider;

public final class TripleFactory implements Factory<SyncRunner> {
    private final Provider<CoroutineDispatcher> sourceProvider;
    private final Provider<SyncUnit> unitProvider;
    private final Provider<ContentFetcher> fetcherProvider;

    /**
     * Keeps only the providers; no dispatcher, unit or fetcher is fetched here.
     */
    public TripleFactory(Provider<CoroutineDispatcher> sourceProvider, Provider<SyncUnit> unitProvider, Provider<ContentFetcher> fetcherProvider) {
        this.sourceProvider = sourceProvider;
        this.unitProvider = unitProvider;
        this.fetcherProvider = fetcherProvider;
    }

    public static TripleFactory create(Provider<CoroutineDispatcher> sourceProvider, Provider<SyncUnit> unitProvider, Provider<ContentFetcher> fetcherProvider) {
        return new TripleFactory(sourceProvider, unitProvider, fetcherProvider);
    }

    /**
     * Takes the three objects directly, in the order the SyncRunner constructor wants them. get()
     * goes through it, so both paths build the runner the same way.
     */
    public static SyncRunner newInstance(CoroutineDispatcher dispatcher, SyncUnit syncable, ContentFetcher fetcher) {
        return new SyncRunner(dispatcher, syncable, fetcher);
    }

    @Override
    public SyncRunner get() {
        return newInstance(this.sourceProvider.get(), this.unitProvider.get(), this.fetcherProvider.get());
    }
}
