/*
 * Builds a TutorialOnLeafletViewModel from seven collaborators: a TutorialShownRecorder, a
 * PelneNoOnLeafletWriter, a LeafletTutorialTimestampWriter, an AddToShopListTutorialInfoSaver, a
 * ViewConfigManager, an AppTracker and a TimeProvider. The constructor and newInstance only store
 * providers. get resolves all seven values. provideInstance calls the view model constructor
 * directly, so a new view model comes back each time.
 */
package leaflet2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.melveza.TutorialShownRecorder;
import shoplist.AddToShopListTutorialInfoSaver;
import pelneno.PelneNoOnLeafletWriter;
import brand.useraction.LeafletTutorialTimestampWriter;
import time.TimeProvider;
import dialogs.ViewConfigManager;
import analytics.AppTracker;

public final class TutorialOnLeafletViewModelFactory implements Factory<TutorialOnLeafletViewModel> {
    /**
     * Field names do not follow the types: mainProvider holds the recorder, cacheProvider the
     * PelneNoOnLeafletWriter, pageProvider the timestamp writer, configProvider the tutorial info
     * saver, priceProvider the ViewConfigManager and storeProvider the TimeProvider.
     */
    private final Provider<TutorialShownRecorder> mainProvider;

    private final Provider<PelneNoOnLeafletWriter> cacheProvider;

    private final Provider<LeafletTutorialTimestampWriter> pageProvider;

    private final Provider<AddToShopListTutorialInfoSaver> configProvider;

    private final Provider<ViewConfigManager> priceProvider;

    private final Provider<AppTracker> analyticsProvider;

    private final Provider<TimeProvider> storeProvider;

    public TutorialOnLeafletViewModelFactory(
            Provider<TutorialShownRecorder> mainProvider,
            Provider<PelneNoOnLeafletWriter> cacheProvider,
            Provider<LeafletTutorialTimestampWriter> pageProvider,
            Provider<AddToShopListTutorialInfoSaver> configProvider,
            Provider<ViewConfigManager> priceProvider,
            Provider<AppTracker> analyticsProvider,
            Provider<TimeProvider> storeProvider) {
        this.mainProvider = mainProvider;
        this.cacheProvider = cacheProvider;
        this.pageProvider = pageProvider;
        this.configProvider = configProvider;
        this.priceProvider = priceProvider;
        this.analyticsProvider = analyticsProvider;
        this.storeProvider = storeProvider;
    }

    public static TutorialOnLeafletViewModelFactory newInstance(
            Provider<TutorialShownRecorder> mainProvider,
            Provider<PelneNoOnLeafletWriter> cacheProvider,
            Provider<LeafletTutorialTimestampWriter> pageProvider,
            Provider<AddToShopListTutorialInfoSaver> configProvider,
            Provider<ViewConfigManager> priceProvider,
            Provider<AppTracker> analyticsProvider,
            Provider<TimeProvider> storeProvider) {
        // Same as the constructor: the seven providers are kept and none is called yet.
        return new TutorialOnLeafletViewModelFactory(mainProvider, cacheProvider, pageProvider, configProvider, priceProvider, analyticsProvider, storeProvider);
    }

    public static TutorialOnLeafletViewModel provideInstance(
            TutorialShownRecorder main,
            PelneNoOnLeafletWriter cache,
            LeafletTutorialTimestampWriter page,
            AddToShopListTutorialInfoSaver config,
            ViewConfigManager price,
            AppTracker analytics,
            TimeProvider store) {
        // Parameter names carry over from the fields, so main is the recorder and store the
        // TimeProvider; the order here is the view model's constructor order.
        return new TutorialOnLeafletViewModel(main, cache, page, config, price, analytics, store);
    }

    @Override
    public TutorialOnLeafletViewModel get() {
        // Each call asks all seven providers, mainProvider first, and returns a distinct view
        // model.
        return provideInstance(mainProvider.get(), cacheProvider.get(), pageProvider.get(), configProvider.get(), priceProvider.get(), analyticsProvider.get(), storeProvider.get());
    }
}
