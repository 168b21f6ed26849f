package app.di.leaflet;

import Tu.L_2;

import app.consent2.LeafletAndAdInsertRepository;

/**
 * get() builds a new use case on every call. The repository, creator and ioDispatcher providers
 * are queried in that order, matching the constructor parameters.
 */
public final class PromotedLeafletsOnLastPageUseCaseFactory implements dagger.internal.Factory<PromotedLeafletsOnLastPageUseCase> {
    private final javax.inject.Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider;
    private final javax.inject.Provider<PromotedLeafletOnLastPageCreator> promotedLeafletOnLastPageCreatorProvider;
    private final javax.inject.Provider<L_2> ioDispatcherProvider;

    public PromotedLeafletsOnLastPageUseCaseFactory(javax.inject.Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider,
                            javax.inject.Provider<PromotedLeafletOnLastPageCreator> promotedLeafletOnLastPageCreatorProvider,
                            javax.inject.Provider<L_2> ioDispatcherProvider) {
        this.leafletAndAdInsertRepositoryProvider = leafletAndAdInsertRepositoryProvider;
        this.promotedLeafletOnLastPageCreatorProvider = promotedLeafletOnLastPageCreatorProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static PromotedLeafletsOnLastPageUseCaseFactory create(
            javax.inject.Provider<LeafletAndAdInsertRepository> leafletAndAdInsertRepositoryProvider,
            javax.inject.Provider<PromotedLeafletOnLastPageCreator> promotedLeafletOnLastPageCreatorProvider,
            javax.inject.Provider<L_2> ioDispatcherProvider) {
        return new PromotedLeafletsOnLastPageUseCaseFactory(leafletAndAdInsertRepositoryProvider,
                promotedLeafletOnLastPageCreatorProvider, ioDispatcherProvider);
    }

    /**
     * Builds the use case from values already in hand, without touching any provider. Argument
     * order must match the use case constructor.
     */
    public static PromotedLeafletsOnLastPageUseCase newInstance(
            LeafletAndAdInsertRepository leafletAndAdInsertRepository,
            PromotedLeafletOnLastPageCreator promotedLeafletOnLastPageCreator,
            L_2 ioDispatcher) {
        return new PromotedLeafletsOnLastPageUseCase(leafletAndAdInsertRepository,
                promotedLeafletOnLastPageCreator, ioDispatcher);
    }

    @Override
    public PromotedLeafletsOnLastPageUseCase get() {
        return newInstance(leafletAndAdInsertRepositoryProvider.get(),
                promotedLeafletOnLastPageCreatorProvider.get(), ioDispatcherProvider.get());
    }
}
