/*
 * Produces GetPromotedLeafletsOnLastPageUseCase objects from three providers: a
 * LeafletAndAdInsertRepository, a PromotedLeafletOnLastPageCreator and a CoroutineDispatcher. get
 * takes one value from each and passes them to the static newInstance in that fixed order, which
 * must match the order of the use case's constructor parameters. This class sits between two
 * others in the chain: FragmentProviderFactory builds the creator type it uses, and
 * LastPageFactory passes its use case type into each LeafletLastPageViewModel.
 */
package app.di.leaflet;

import kotlinx.coroutines.CoroutineDispatcher;

import app.consent2.LeafletAndAdInsertRepository;

public final class PromotedLeafletsOnLastPageUseCaseFactory implements dagger.internal.Factory<GetPromotedLeafletsOnLastPageUseCase> {
    private final javax.inject.Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider;
    private final javax.inject.Provider<PromotedLeafletOnLastPageCreator> promotedLeafletOnLastPageCreatorProvider;
    /**
     * The dispatcher is passed through unchanged, so which dispatcher the use case gets depends
     * only on how this provider is bound.
     */
    private final javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;

    public PromotedLeafletsOnLastPageUseCaseFactory(javax.inject.Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider,
                            javax.inject.Provider<PromotedLeafletOnLastPageCreator> promotedLeafletOnLastPageCreatorProvider,
                            javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.leafletAndAdInsertRepositoryProvider = leafletAndAdInsertRepositoryProvider;
        this.promotedLeafletOnLastPageCreatorProvider = promotedLeafletOnLastPageCreatorProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static PromotedLeafletsOnLastPageUseCaseFactory create(
            javax.inject.Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider,
            javax.inject.Provider<PromotedLeafletOnLastPageCreator> promotedLeafletOnLastPageCreatorProvider,
            javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new PromotedLeafletsOnLastPageUseCaseFactory(leafletAndAdInsertRepositoryProvider,
                promotedLeafletOnLastPageCreatorProvider, ioDispatcherProvider);
    }

    public static GetPromotedLeafletsOnLastPageUseCase newInstance(
            LeafletAndAdInsertRepository leafletAndAdInsertRepository,
            PromotedLeafletOnLastPageCreator promotedLeafletOnLastPageCreator,
            CoroutineDispatcher ioDispatcher) {
        return new GetPromotedLeafletsOnLastPageUseCase(leafletAndAdInsertRepository,
                promotedLeafletOnLastPageCreator, ioDispatcher);
    }

    @Override
    public GetPromotedLeafletsOnLastPageUseCase get() {
        // Every call fetches fresh dependencies and builds a new use case, and nothing is cached
        // here.
        return newInstance(leafletAndAdInsertRepositoryProvider.get(),
                promotedLeafletOnLastPageCreatorProvider.get(), ioDispatcherProvider.get());
    }
}
