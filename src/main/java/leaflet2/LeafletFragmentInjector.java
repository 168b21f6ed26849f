/*
 * Static setters that write each dependency straight into one LeafletFragment field. No setter
 * reads another field, so the calls can come in any order. The setters do no null checks: whatever
 * value arrives is what the fragment stores.
 */
package leaflet2;

import imageloader.ChallengeIntroductionViewModel;
import imageloading.ImageLoader;
import theme.ThemeDefinition;
import leafletdata.BindingHelper;
import session.SessionStore;
import app.consent2.FeatureFlagChecker;
import app.consent2.FeatureFlagFloatProvider;
import app.logging.NonFatalLogger;
import com.brarato.brarato2.leaflet.LeafletFragment;
import formatting.PriceFormatter;
import pageloading.Config;
import pageloading.PageLoader;

public final class LeafletFragmentInjector {
    public static void setSessionStore(LeafletFragment instance, SessionStore sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void setImageLoader(LeafletFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setPriceFormatter(LeafletFragment instance, PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    public static void setBindingHelper(LeafletFragment instance, BindingHelper bindingHelper) {
        instance.bindingHelper = bindingHelper;
    }

    public static void setNavigator(LeafletFragment instance, ChallengeIntroductionViewModel navigator) {
        instance.navigator = navigator;
    }

    public static void setAnalytics(LeafletFragment instance, FeatureFlagChecker analytics) {
        // The FeatureFlagChecker is stored as gallerySwipeToleranceChecker, not in a field named
        // after the setter.
        instance.gallerySwipeToleranceChecker = analytics;
    }

    public static void setTracker(LeafletFragment instance, FeatureFlagFloatProvider tracker) {
        // Likewise, the FeatureFlagFloatProvider lands in gallerySwipeToleranceProvider.
        instance.gallerySwipeToleranceProvider = tracker;
    }

    /**
     * Fully qualified because imageloader.ChallengeIntroductionViewModel already holds the simple
     * name for setNavigator; the two types differ.
     */
    public static void setLeafletRepository(LeafletFragment instance, leafletpage.ChallengeIntroductionViewModel leafletRepository) {
        instance.leafletRepository = leafletRepository;
    }

    public static void setConfig(LeafletFragment instance, Config config) {
        instance.config = config;
    }

    public static void setPageLoader(LeafletFragment instance, PageLoader pageLoader) {
        instance.pageLoader = pageLoader;
    }

    public static void setDispatcher(LeafletFragment instance, NonFatalLogger dispatcher) {
        // The NonFatalLogger goes into nonFatalLogger.
        instance.nonFatalLogger = dispatcher;
    }

    public static void setViewModel(LeafletFragment instance, ThemeDefinition viewModel) {
        // The ThemeDefinition goes into themeDefinition.
        instance.themeDefinition = viewModel;
    }
}
