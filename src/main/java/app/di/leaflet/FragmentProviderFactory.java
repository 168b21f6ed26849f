/*
 * Creates PromotedLeafletOnLastPageCreator objects for dependency injection from a
 * SmallestBucketProvider provider and a LeafletExpirationStatusProvider provider. The constructor
 * and create only store the providers. get takes one value from each and passes them, page image
 * first, to the static newInstance, which can also be called with ready-made arguments. Nothing is
 * cached, so each get builds a new creator.
 */
package app.di.leaflet;

import pageimage.SmallestBucketProvider;

public final class FragmentProviderFactory implements dagger.internal.Factory<PromotedLeafletOnLastPageCreator> {
    private final javax.inject.Provider<SmallestBucketProvider> pageImageProvider;
    /**
     * Despite the name presenterProvider, this supplies a LeafletExpirationStatusProvider, which
     * is the type LastPagePresenterFactory builds.
     */
    private final javax.inject.Provider<com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider> presenterProvider;

    public FragmentProviderFactory(javax.inject.Provider<SmallestBucketProvider> pageImageProvider,
                                   javax.inject.Provider<com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider> presenterProvider
    ) {
        this.pageImageProvider = pageImageProvider;
        this.presenterProvider = presenterProvider;
    }

    public static FragmentProviderFactory create(javax.inject.Provider<SmallestBucketProvider> pageImageProvider,
                                                 javax.inject.Provider<com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider> presenterProvider
    ) {
        return new FragmentProviderFactory(pageImageProvider, presenterProvider);
    }

    public static PromotedLeafletOnLastPageCreator newInstance(
            SmallestBucketProvider pageImage,
            com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider presenter) {
        return new PromotedLeafletOnLastPageCreator(pageImage, presenter);
    }

    @Override
    public PromotedLeafletOnLastPageCreator get() {
        return newInstance(pageImageProvider.get(), presenterProvider.get());
    }
}
