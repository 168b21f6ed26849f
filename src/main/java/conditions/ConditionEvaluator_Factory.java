/*
 * Dagger factory that assembles ConditionEvaluator from thirty dependencies: twenty-nine condition
 * checkers and evaluators, plus a NonFatalLogger at the end. Several come from other factories in
 * this package, such as CheckValueMatches, BrandIsFavourite, both Leaflets evaluators,
 * NotificationAvailability, NpsSent, the onboarding evaluators, UserNonAnonymous, WebViewSupport,
 * DortaBexFeature, NewMainFeed, the WeldeLio evaluators and TelvaVoFromFavourites. The constructor
 * and create() only keep the providers; get() resolves each one and hands all thirty values to
 * newInstance in the same positional order. The ConditionEvaluator produced here is itself an
 * input of ConditionEvaluator2.
 */
package conditions;

import app.dialog.conditions.*;
import dagger.internal.Factory;
import app.logging.NonFatalLogger;
import javax.inject.Provider;

public final class ConditionEvaluator_Factory implements Factory<ConditionEvaluator> {
    /**
     * Field numbers follow constructor position, from provider01 for the GDPR decision checker to
     * provider30 for the logger.
     */
    private final Provider<GdprDecisionConditionChecker> provider01;
    /**
     * BooleanConditionEvaluator2 here and BooleanConditionEvaluator on provider17 are distinct
     * types, so the compiler rejects a swap between them.
     */
    private final Provider<BooleanConditionEvaluator2> provider02;
    private final Provider<NotificationAvailabilityConditionEvaluator> provider03;
    private final Provider<CheckValueMatchesConditionEvaluator> provider04;
    private final Provider<BrandIsFavouriteConditionEvaluator> provider05;
    private final Provider<LeafletsDownloadStateConditionEvaluator> provider06;
    private final Provider<LeafletsDownloadAvailabilityConditionEvaluator> provider07;
    private final Provider<SortTypeConditionEvaluator> provider08;
    private final Provider<AppFlavorConditionChecker> provider09;
    private final Provider<FavouriteInteractionConditionEvaluator> provider10;
    private final Provider<SwipeRemoveConditionChecker> provider11;
    private final Provider<NpsSentConditionEvaluator> provider12;
    /**
     * provider13 and provider15 share the type OnboardingConditionEvaluator, so the compiler
     * cannot catch a swap between them. Position alone decides which constructor parameter each
     * one fills.
     */
    private final Provider<OnboardingConditionEvaluator> provider13;
    private final Provider<OnboardingFavouritesScreenCompletedConditionEvaluator> provider14;
    /**
     * Feeds the parameter that newInstance names onboardingConditionEvaluator3, although its type
     * is the same OnboardingConditionEvaluator as provider13.
     */
    private final Provider<OnboardingConditionEvaluator> provider15;
    /**
     * OnboardingConditionEvaluator2 is a separate type from provider13 and provider15, and its own
     * factory builds it from an OnboardingFeatureProvider.
     */
    private final Provider<OnboardingConditionEvaluator2> provider16;
    private final Provider<BooleanConditionEvaluator> provider17;
    private final Provider<UserNonAnonymousConditionEvaluator> provider18;
    /**
     * SwipeRemoveConditionEvaluator is a different type from the SwipeRemoveConditionChecker on
     * provider11, and both are passed to the constructor.
     */
    private final Provider<SwipeRemoveConditionEvaluator> provider19;
    private final Provider<TermsAcceptedConditionEvaluator> provider20;
    private final Provider<WebViewSupportConditionEvaluator> provider21;
    private final Provider<AddToShopListTutorialConditionChecker> provider22;
    private final Provider<DortaBexFeatureConditionEvaluator> provider23;
    private final Provider<NewMainFeedConditionEvaluator> provider24;
    private final Provider<WeldeLioAddedConditionEvaluator> provider25;
    /**
     * The three WeldeLio swipe-action evaluators arrive in the order Third, Enabled, Second,
     * because that is the order the constructor expects.
     */
    private final Provider<WeldeLioSwipeActionThirdConditionEvaluator> provider26;
    private final Provider<WeldeLioSwipeActionEnabledConditionEvaluator> provider27;
    private final Provider<WeldeLioSwipeActionSecondConditionEvaluator> provider28;
    private final Provider<TelvaVoFromFavouritesConditionEvaluator> provider29;
    /**
     * The logger is the last argument here, whereas ConditionEvaluator2_Factory passes its logger
     * first.
     */
    private final Provider<NonFatalLogger> provider30;

    /**
     * Only stores the thirty providers; nothing is resolved or null-checked until get() runs.
     */
    public ConditionEvaluator_Factory(Provider<GdprDecisionConditionChecker> provider01, Provider<BooleanConditionEvaluator2> provider02, Provider<NotificationAvailabilityConditionEvaluator> provider03, Provider<CheckValueMatchesConditionEvaluator> provider04, Provider<BrandIsFavouriteConditionEvaluator> provider05, Provider<LeafletsDownloadStateConditionEvaluator> provider06, Provider<LeafletsDownloadAvailabilityConditionEvaluator> provider07, Provider<SortTypeConditionEvaluator> provider08, Provider<AppFlavorConditionChecker> provider09, Provider<FavouriteInteractionConditionEvaluator> provider10, Provider<SwipeRemoveConditionChecker> provider11, Provider<NpsSentConditionEvaluator> provider12, Provider<OnboardingConditionEvaluator> provider13, Provider<OnboardingFavouritesScreenCompletedConditionEvaluator> provider14, Provider<OnboardingConditionEvaluator> provider15, Provider<OnboardingConditionEvaluator2> provider16, Provider<BooleanConditionEvaluator> provider17, Provider<UserNonAnonymousConditionEvaluator> provider18, Provider<SwipeRemoveConditionEvaluator> provider19, Provider<TermsAcceptedConditionEvaluator> provider20, Provider<WebViewSupportConditionEvaluator> provider21, Provider<AddToShopListTutorialConditionChecker> provider22, Provider<DortaBexFeatureConditionEvaluator> provider23, Provider<NewMainFeedConditionEvaluator> provider24, Provider<WeldeLioAddedConditionEvaluator> provider25, Provider<WeldeLioSwipeActionThirdConditionEvaluator> provider26, Provider<WeldeLioSwipeActionEnabledConditionEvaluator> provider27, Provider<WeldeLioSwipeActionSecondConditionEvaluator> provider28, Provider<TelvaVoFromFavouritesConditionEvaluator> provider29, Provider<NonFatalLogger> provider30) {
        this.provider01 = provider01;
        this.provider02 = provider02;
        this.provider03 = provider03;
        this.provider04 = provider04;
        this.provider05 = provider05;
        this.provider06 = provider06;
        this.provider07 = provider07;
        this.provider08 = provider08;
        this.provider09 = provider09;
        this.provider10 = provider10;
        this.provider11 = provider11;
        this.provider12 = provider12;
        this.provider13 = provider13;
        this.provider14 = provider14;
        this.provider15 = provider15;
        this.provider16 = provider16;
        this.provider17 = provider17;
        this.provider18 = provider18;
        this.provider19 = provider19;
        this.provider20 = provider20;
        this.provider21 = provider21;
        this.provider22 = provider22;
        this.provider23 = provider23;
        this.provider24 = provider24;
        this.provider25 = provider25;
        this.provider26 = provider26;
        this.provider27 = provider27;
        this.provider28 = provider28;
        this.provider29 = provider29;
        this.provider30 = provider30;
    }

    /**
     * Static wrapper around the constructor with the same thirty parameters in the same order.
     * Each call returns a new factory.
     */
    public static ConditionEvaluator_Factory create(Provider<GdprDecisionConditionChecker> provider01, Provider<BooleanConditionEvaluator2> provider02, Provider<NotificationAvailabilityConditionEvaluator> provider03, Provider<CheckValueMatchesConditionEvaluator> provider04, Provider<BrandIsFavouriteConditionEvaluator> provider05, Provider<LeafletsDownloadStateConditionEvaluator> provider06, Provider<LeafletsDownloadAvailabilityConditionEvaluator> provider07, Provider<SortTypeConditionEvaluator> provider08, Provider<AppFlavorConditionChecker> provider09, Provider<FavouriteInteractionConditionEvaluator> provider10, Provider<SwipeRemoveConditionChecker> provider11, Provider<NpsSentConditionEvaluator> provider12, Provider<OnboardingConditionEvaluator> provider13, Provider<OnboardingFavouritesScreenCompletedConditionEvaluator> provider14, Provider<OnboardingConditionEvaluator> provider15, Provider<OnboardingConditionEvaluator2> provider16, Provider<BooleanConditionEvaluator> provider17, Provider<UserNonAnonymousConditionEvaluator> provider18, Provider<SwipeRemoveConditionEvaluator> provider19, Provider<TermsAcceptedConditionEvaluator> provider20, Provider<WebViewSupportConditionEvaluator> provider21, Provider<AddToShopListTutorialConditionChecker> provider22, Provider<DortaBexFeatureConditionEvaluator> provider23, Provider<NewMainFeedConditionEvaluator> provider24, Provider<WeldeLioAddedConditionEvaluator> provider25, Provider<WeldeLioSwipeActionThirdConditionEvaluator> provider26, Provider<WeldeLioSwipeActionEnabledConditionEvaluator> provider27, Provider<WeldeLioSwipeActionSecondConditionEvaluator> provider28, Provider<TelvaVoFromFavouritesConditionEvaluator> provider29, Provider<NonFatalLogger> provider30) {
        return new ConditionEvaluator_Factory(provider01, provider02, provider03, provider04, provider05, provider06, provider07, provider08, provider09, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30);
    }

    /**
     * Builds a ConditionEvaluator directly from resolved instances, without going through the
     * providers. Its parameter list sets the order that the fields, constructor, create() and
     * get() must all match.
     */
    public static ConditionEvaluator newInstance(GdprDecisionConditionChecker gdprDecisionConditionChecker, BooleanConditionEvaluator2 booleanConditionEvaluator2, NotificationAvailabilityConditionEvaluator notificationAvailabilityConditionEvaluator, CheckValueMatchesConditionEvaluator checkValueMatchesConditionEvaluator, BrandIsFavouriteConditionEvaluator brandIsFavouriteConditionEvaluator, LeafletsDownloadStateConditionEvaluator leafletsDownloadStateConditionEvaluator, LeafletsDownloadAvailabilityConditionEvaluator leafletsDownloadAvailabilityConditionEvaluator, SortTypeConditionEvaluator sortTypeConditionEvaluator, AppFlavorConditionChecker appFlavorConditionChecker, FavouriteInteractionConditionEvaluator favouriteInteractionConditionEvaluator, SwipeRemoveConditionChecker swipeRemoveConditionChecker, NpsSentConditionEvaluator npsSentConditionEvaluator, OnboardingConditionEvaluator onboardingConditionEvaluator, OnboardingFavouritesScreenCompletedConditionEvaluator onboardingFavouritesScreenCompletedConditionEvaluator, OnboardingConditionEvaluator onboardingConditionEvaluator3, OnboardingConditionEvaluator2 onboardingConditionEvaluator2, BooleanConditionEvaluator booleanConditionEvaluator, UserNonAnonymousConditionEvaluator userNonAnonymousConditionEvaluator, SwipeRemoveConditionEvaluator swipeRemoveConditionEvaluator, TermsAcceptedConditionEvaluator termsAcceptedConditionEvaluator, WebViewSupportConditionEvaluator webViewSupportConditionEvaluator, AddToShopListTutorialConditionChecker addToShopListTutorialConditionChecker, DortaBexFeatureConditionEvaluator dortaBexFeatureConditionEvaluator, NewMainFeedConditionEvaluator newMainFeedConditionEvaluator, WeldeLioAddedConditionEvaluator weldeLioAddedConditionEvaluator, WeldeLioSwipeActionThirdConditionEvaluator weldeLioSwipeActionThirdConditionEvaluator, WeldeLioSwipeActionEnabledConditionEvaluator weldeLioSwipeActionEnabledConditionEvaluator, WeldeLioSwipeActionSecondConditionEvaluator weldeLioSwipeActionSecondConditionEvaluator, TelvaVoFromFavouritesConditionEvaluator telvaVoFromFavouritesConditionEvaluator, NonFatalLogger nonFatalLogger) {
        return new ConditionEvaluator(gdprDecisionConditionChecker, booleanConditionEvaluator2, notificationAvailabilityConditionEvaluator, checkValueMatchesConditionEvaluator, brandIsFavouriteConditionEvaluator, leafletsDownloadStateConditionEvaluator, leafletsDownloadAvailabilityConditionEvaluator, sortTypeConditionEvaluator, appFlavorConditionChecker, favouriteInteractionConditionEvaluator, swipeRemoveConditionChecker, npsSentConditionEvaluator, onboardingConditionEvaluator, onboardingFavouritesScreenCompletedConditionEvaluator, onboardingConditionEvaluator3, onboardingConditionEvaluator2, booleanConditionEvaluator, userNonAnonymousConditionEvaluator, swipeRemoveConditionEvaluator, termsAcceptedConditionEvaluator, webViewSupportConditionEvaluator, addToShopListTutorialConditionChecker, dortaBexFeatureConditionEvaluator, newMainFeedConditionEvaluator, weldeLioAddedConditionEvaluator, weldeLioSwipeActionThirdConditionEvaluator, weldeLioSwipeActionEnabledConditionEvaluator, weldeLioSwipeActionSecondConditionEvaluator, telvaVoFromFavouritesConditionEvaluator, nonFatalLogger);
    }

    @Override
    public ConditionEvaluator get() {
        // Calls provider01.get() through provider30.get() left to right, once each per call. A new
        // ConditionEvaluator is therefore built on every call from whatever instances those
        // providers return.
        return newInstance(this.provider01.get(), this.provider02.get(), this.provider03.get(), this.provider04.get(), this.provider05.get(), this.provider06.get(), this.provider07.get(), this.provider08.get(), this.provider09.get(), this.provider10.get(), this.provider11.get(), this.provider12.get(), this.provider13.get(), this.provider14.get(), this.provider15.get(), this.provider16.get(), this.provider17.get(), this.provider18.get(), this.provider19.get(), this.provider20.get(), this.provider21.get(), this.provider22.get(), this.provider23.get(), this.provider24.get(), this.provider25.get(), this.provider26.get(), this.provider27.get(), this.provider28.get(), this.provider29.get(), this.provider30.get());
    }
}
