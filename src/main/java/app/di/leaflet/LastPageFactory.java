/*
 * Builds LeafletLastPageViewModel instances from a GetPromotedLeafletsOnLastPageUseCase, a
 * LeafletCoverImpressionsTracker and a LastPage. The constructor and create only store the two
 * providers. createFor takes one value from each provider at call time and passes all three to the
 * static newInstance in this order: use case, tracker, page. The use case type is what
 * PromotedLeafletsOnLastPageUseCaseFactory produces.
 */
package app.di.leaflet;

import com.brarato.api.model.leaflet.LastPage;

import app.leaflet.impressions.LeafletCoverImpressionsTracker;

/**
 * Does not implement dagger.internal.Factory. The page is known only per call, so it is passed to createFor while
 * the other two arguments come from providers.
 */
public final class LastPageFactory {
    private final javax.inject.Provider<GetPromotedLeafletsOnLastPageUseCase>
            promotedLeafletsOnLastPageUseCaseProvider;
    private final javax.inject.Provider<LeafletCoverImpressionsTracker>
            leafletCoverImpressionsTrackerProvider;

    public LastPageFactory(javax.inject.Provider<GetPromotedLeafletsOnLastPageUseCase> promotedLeafletsOnLastPageUseCaseProvider,
                           javax.inject.Provider<LeafletCoverImpressionsTracker> leafletCoverImpressionsTrackerProvider) {
        this.promotedLeafletsOnLastPageUseCaseProvider = promotedLeafletsOnLastPageUseCaseProvider;
        this.leafletCoverImpressionsTrackerProvider = leafletCoverImpressionsTrackerProvider;
    }

    public static LastPageFactory create(
            javax.inject.Provider<GetPromotedLeafletsOnLastPageUseCase> promotedLeafletsOnLastPageUseCaseProvider,
            javax.inject.Provider<LeafletCoverImpressionsTracker> leafletCoverImpressionsTrackerProvider) {
        return new LastPageFactory(promotedLeafletsOnLastPageUseCaseProvider,
                leafletCoverImpressionsTrackerProvider);
    }

    public static com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletLastPageViewModel newInstance(
            GetPromotedLeafletsOnLastPageUseCase promotedLeafletsOnLastPageUseCase,
            LeafletCoverImpressionsTracker leafletCoverImpressionsTracker, LastPage page) {
        return new com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletLastPageViewModel(
                promotedLeafletsOnLastPageUseCase, leafletCoverImpressionsTracker, page);
    }

    public com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletLastPageViewModel createFor(
            LastPage page) {
        // Both providers are queried on each call, so whether view models for different pages
        // share a use case or tracker depends on how the providers are scoped.
        return newInstance(promotedLeafletsOnLastPageUseCaseProvider.get(),
                leafletCoverImpressionsTrackerProvider.get(), page);
    }
}
