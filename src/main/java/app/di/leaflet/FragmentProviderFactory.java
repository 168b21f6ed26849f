package app.di.leaflet;

import pageimage.PageImageLoader;

/**
 * get() builds a new creator on every call. The page image provider is queried before the
 * presenter provider.
 */
public final class FragmentProviderFactory implements dagger.internal.Factory<PromotedLeafletOnLastPageCreator> {
    private final javax.inject.Provider<PageImageLoader> pageImageProvider;
    private final javax.inject.Provider<com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LastPagePresenter> presenterProvider;

    public FragmentProviderFactory(javax.inject.Provider<PageImageLoader> pageImageProvider,
                                   javax.inject.Provider<com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LastPagePresenter> presenterProvider
    ) {
        this.pageImageProvider = pageImageProvider;
        this.presenterProvider = presenterProvider;
    }

    public static FragmentProviderFactory create(javax.inject.Provider<PageImageLoader> pageImageProvider,
                                                 javax.inject.Provider<com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LastPagePresenter> presenterProvider
    ) {
        return new FragmentProviderFactory(pageImageProvider, presenterProvider);
    }

    /**
     * Builds the creator from values already in hand, without touching any provider.
     */
    public static PromotedLeafletOnLastPageCreator newInstance(
            PageImageLoader pageImage,
            com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LastPagePresenter presenter) {
        return new PromotedLeafletOnLastPageCreator(pageImage, presenter);
    }

    @Override
    public PromotedLeafletOnLastPageCreator get() {
        return newInstance(pageImageProvider.get(), presenterProvider.get());
    }
}
