/*
 * Assembles the dialog-condition evaluator as one object tree and hands it to the two managers
 * that read the notification config. provideConditionEvaluator2 first builds the shared stores,
 * then passes them positionally into a root ConditionEvaluator2, whose arguments are a logger
 * followed by specialised checkers, one of them a nested ConditionEvaluator with its own list. No
 * provider here is scoped, so each request for ConditionEvaluator2 rebuilds the whole tree. That
 * includes the one made for DialogManager and the one for ViewConfigManager, so the separate trees
 * hold separate store objects, all built over the same injected modifier.
 */
package app.di2

import android.content.Context
import app.auth.UserStatusProvider
import app.consent2.GdprAcceptedChecker
import app.consent2.GdprFlowChecker
import app.consent2.GdprPreferences
import app.consent2.SharedPreferencesConsentInfoProvider
import app.dialog.conditions.*
import app.expenses.ExpensesPreferences
import app.favourites.FavouritesStore
import app.featureflags.FeatureFlagsConfig
import app.leaflet.status.LeafletDownloadStatusStore
import app.location.LocationDistanceCalculator
import app.location4.LocationConverter
import app.logging.NonFatalLogger
import app.main.CombinedFeatureFlag
import app.melveza.MelveZaPrefs
import app.nps.NpsSentPreferences
import app.onboarding.OnboardingScreenPrefs
import app.permissions.PermissionChecker
import app.preferences2.TutorialPreferences
import app.preferences2.UserPreferences
import app.rateapp.RateAppLeafletGoalsPreferences
import app.rateapp.RateAppPreferences
import app.rateapp.RateAppReceiptGoalsPreferences
import app.rateapp.RateAppShoppingListGoalsPreferences
import app.shoppinglists.GetNumberOfShoppingListsUseCase
import app.talnoza.ChallengeVisibilityChecker
import app.talnoza.TelvaVoIdsFromFavouritesProvider
import app.terms.AppVersionProvider
import app.terms.FeatureFlagChecker
import appupdate.AppUpdatePreferences
import brand.useraction.BrandUserActionPreferences
import brandinteraction.BrandInteractionRepository
import crash.lastsession.LastCrashStorage
import crash.lastsession.LastCrashTimeAndSessionStore
import dagger.Module
import dagger.Provides
import device.DeviceBuildInfo
import dialogs.DialogDisplayer
import dialogs.DialogManager
import dialogs.ViewConfigManager
import dialogsession.DialogShowedInSessionStorage
import dortabex.repository.IncentiveShowRepository
import dortabex.repository.PhraseRepository
import dortabex.state.DortaBexState
import dortabex.state.MainFeedTutorialState
import dortabex.state.MuteTutorialState
import dortabex.state.ProposedPhrasesPromptState
import dortabex.state.SearchTutorialState
import dortabex.state.SwipeReminderTutorialState
import dorviza.DorviZaPreferences
import gdpr.GdprShowInfoProvider
import leaflet.LeafletSeenStorage
import location.coordinates.AcceptanceCoordinatesPreferences
import location.coordinates.RejectionCoordinatesPreferences
import notificationconfig.NotificationConfigReader
import notifications.NotificationAvailabilityChecker
import onboarding.OnboardingPreferences
import pelmetra.FeatureGate
import pelneno.OfflineSwipeReminderStorage
import pelneno.PelneNoOnBrandStorage
import pelneno.PelneNoOnLeafletStorage
import privacy.prefs.PrivacyPreferences
import sessions.SessionCounter
import share.ShareActionsPreferences
import sharedialog.ShareDialogPreferences
import shoplisttutorial.AddToShopListTutorialPreferences
import storage.Modifier
import time.TimeProvider
import webview.WebViewSupportChecker

/**
 * Builds the server-configured dialogs' condition evaluator: every state store it reads is made
 * over the app's preferences (modifier); the rest comes from the graph. The session storage is one
 * per graph, so what a session marks is seen by the conditions.
 */
@Module
class DialogConditionsModule {

    /**
     * Each shared store is created once per call, and the same reference is handed to every
     * checker that takes it. Several constructors take one store in neighbouring slots (user,
     * user; favourites, favourites; brandActions, brandActions; expenses, expenses), so arguments
     * match only by position. Reordering a parameter list here or in a constructor still compiles
     * whenever the types line up, and then silently changes which value each slot checks.
     */
    @Provides
    fun provideConditionEvaluator2(
        context: Context,
        modifier: Modifier,
        nonFatalLogger: NonFatalLogger,
        timeProvider: TimeProvider,
        featureFlags: FeatureFlagsConfig,
        appVersionProvider: AppVersionProvider,
        gdprShowInfoProvider: GdprShowInfoProvider,
        dialogShowedInSessionStorage: DialogShowedInSessionStorage,
        userStatusProvider: UserStatusProvider,
        brandInteractionRepository: BrandInteractionRepository,
        getNumberOfShoppingListsUseCase: GetNumberOfShoppingListsUseCase,
        phraseRepository: PhraseRepository,
        incentiveShowRepository: IncentiveShowRepository,
        telvaVoIdsFromFavouritesProvider: TelvaVoIdsFromFavouritesProvider,
        challengeVisibilityChecker: ChallengeVisibilityChecker,
        combinedFeatureFlag: CombinedFeatureFlag,
    ): ConditionEvaluator2 {
        // user fills several slots in some constructors: two in SessionCountConditionChecker,
        // ShowedConditionChecker and LocationStatusConditionEvaluator, and three in
        // DialogConditionEvaluator. It also feeds both notification-rationale evaluators.
        val user = UserPreferences(modifier)
        // tutorials fills five slots of DialogConditionEvaluator and four of
        // CountCheckConditionEvaluator. It also backs the sort-type, swipe-remove,
        // shopping-list-enter and showed checks.
        val tutorials = TutorialPreferences(modifier)
        // favourites is passed twice to SessionCountConditionChecker and three times to
        // DialogConditionEvaluator. It is also passed once each to the interaction, showed and
        // count checks.
        val favourites = FavouritesStore(modifier)
        // sessions must be declared before ShareActionsPreferences and lastCrash, which both take
        // it, in addition to SessionCountConditionChecker; moving it below them breaks
        // compilation.
        val sessions = SessionCounter(modifier)
        val rateApp = RateAppPreferences(modifier)
        val appUpdate = AppUpdatePreferences(modifier)
        val onboardingScreens = OnboardingScreenPrefs(modifier)
        val onboarding = OnboardingPreferences(modifier)
        val brandActions = BrandUserActionPreferences(modifier)
        val melveZa = MelveZaPrefs(modifier)
        val pelneNoOnLeaflet = PelneNoOnLeafletStorage(modifier)
        val pelneNoOnBrand = PelneNoOnBrandStorage(modifier)
        val dorviZa = DorviZaPreferences(modifier)
        // dortaBex backs the four WeldeLio checks as well as DialogConditionEvaluator and
        // CountCheckConditionEvaluator.
        val dortaBex = DortaBexState(modifier)
        val searchTutorial = SearchTutorialState(modifier)
        val muteTutorial = MuteTutorialState(modifier)
        val mainFeedTutorial = MainFeedTutorialState(modifier)
        val shareDialog = ShareDialogPreferences(modifier)
        val expenses = ExpensesPreferences(modifier)
        // A single store serves both the download-state and the download-availability checks.
        val leafletDownloads = LeafletDownloadStatusStore(modifier)
        // lastCrash layers the crash storage over the session counter and the clock. It is read by
        // SessionCountConditionChecker and DialogConditionEvaluator.
        val lastCrash = LastCrashTimeAndSessionStore(LastCrashStorage(modifier), sessions, timeProvider)
        // The NPS store needs the app version as well as the modifier. Both
        // NpsSentConditionEvaluator and DialogConditionEvaluator read it.
        val nps = NpsSentPreferences(modifier, appVersionProvider)
        // GdprDecisionConditionChecker and the GdprFlowChecker inside OldGdprConditionEvaluator
        // receive this same object, so both judge GDPR acceptance from one GdprPreferences.
        val gdprDecision = GdprAcceptedChecker(GdprPreferences(modifier))
        // One argument-less IntRangeConditionEvaluator is shared by the count, rate-app, Android
        // SDK version and incentive-cell-count evaluators.
        val intRange = IntRangeConditionEvaluator()
        // Collaborators built inline rather than held in a val exist once per use.
        // AddToShopListTutorialPreferences is constructed separately for the nested evaluator and
        // for ShowedConditionChecker. The permission, WebView and notification-availability
        // checkers each wrap the context directly. nonFatalLogger reaches the root, the nested
        // ConditionEvaluator and DialogConditionEvaluator.
        return ConditionEvaluator2(
            nonFatalLogger,
            ScreenConditionEvaluator(),
            InteractionConditionChecker(),
            ConditionEvaluator(
                GdprDecisionConditionChecker(gdprDecision),
                OldGdprConditionEvaluator(
                    GdprFlowChecker(featureFlags, gdprDecision, SharedPreferencesConsentInfoProvider(context)),
                    context,
                ),
                NotificationAvailabilityConditionEvaluator(NotificationAvailabilityChecker(context)),
                CheckValueMatchesConditionEvaluator(),
                BrandIsFavouriteConditionEvaluator(brandInteractionRepository),
                LeafletsDownloadStateConditionEvaluator(leafletDownloads),
                LeafletsDownloadAvailabilityConditionEvaluator(leafletDownloads),
                SortTypeConditionEvaluator(tutorials),
                AppFlavorConditionChecker(),
                FavouriteInteractionConditionEvaluator(favourites),
                SwipeRemoveConditionChecker(tutorials),
                NpsSentConditionEvaluator(nps),
                OnboardingConditionEvaluator(onboarding),
                OnboardingFavouritesScreenCompletedConditionEvaluator(onboarding),
                OnboardingConditionEvaluator(onboarding),
                OnboardingConditionEvaluator2(onboarding),
                BooleanConditionEvaluator(),
                UserNonAnonymousConditionEvaluator(userStatusProvider),
                SwipeRemoveConditionEvaluator(expenses),
                TermsAcceptedConditionEvaluator(
                    FeatureFlagChecker(featureFlags), onboarding, PrivacyPreferences(modifier), appVersionProvider,
                ),
                WebViewSupportConditionEvaluator(WebViewSupportChecker(context)),
                AddToShopListTutorialConditionChecker(AddToShopListTutorialPreferences(modifier)),
                DortaBexFeatureConditionEvaluator(FeatureGate(featureFlags)),
                NewMainFeedConditionEvaluator(combinedFeatureFlag),
                WeldeLioAddedConditionEvaluator(dortaBex),
                WeldeLioSwipeActionThirdConditionEvaluator(dortaBex),
                WeldeLioSwipeActionEnabledConditionEvaluator(dortaBex),
                WeldeLioSwipeActionSecondConditionEvaluator(dortaBex),
                TelvaVoFromFavouritesConditionEvaluator(challengeVisibilityChecker),
                nonFatalLogger,
            ),
            SessionCountConditionChecker(
                sessions, appUpdate, user, user, favourites, favourites, ShareActionsPreferences(modifier, sessions),
                shareDialog, lastCrash, rateApp, onboardingScreens, onboarding, mainFeedTutorial, dorviZa,
                searchTutorial,
            ),
            DialogConditionEvaluator(
                timeProvider, gdprShowInfoProvider, user, user, tutorials, rateApp, user, brandActions, melveZa,
                pelneNoOnLeaflet, pelneNoOnBrand, tutorials, tutorials, favourites, favourites, favourites,
                brandActions, dorviZa, tutorials, lastCrash, rateApp, appUpdate, nps, onboardingScreens,
                onboarding, tutorials, dortaBex, searchTutorial, muteTutorial, nonFatalLogger,
            ),
            ShowedConditionChecker(
                gdprShowInfoProvider, user, user, brandActions, melveZa, pelneNoOnBrand, favourites, dorviZa,
                tutorials, shareDialog, rateApp, rateApp, AddToShopListTutorialPreferences(modifier),
            ),
            ShowedInSessionConditionChecker(gdprShowInfoProvider, dialogShowedInSessionStorage),
            LocationStatusConditionEvaluator(PermissionChecker(context), user, user),
            FavouritesBrandsCountConditionEvaluator(brandInteractionRepository),
            LocationDistanceChangeMetersEvaluator(
                AcceptanceCoordinatesPreferences(modifier),
                RejectionCoordinatesPreferences(modifier),
                LocationDistanceCalculator(LocationConverter()),
            ),
            ShoppingListEnterCountConditionChecker(tutorials),
            NotificationRationaleShowedHoursConditionEvaluator(timeProvider, user),
            NotificationRationaleInteractionsConditionEvaluator(user),
            CountCheckConditionEvaluator(
                intRange, brandActions, brandActions, melveZa, melveZa, pelneNoOnLeaflet, pelneNoOnBrand,
                OfflineSwipeReminderStorage(modifier), tutorials, tutorials, dorviZa, dorviZa, favourites, tutorials,
                RateAppLeafletGoalsPreferences(modifier), RateAppShoppingListGoalsPreferences(modifier),
                RateAppReceiptGoalsPreferences(modifier), LeafletSeenStorage(modifier), tutorials,
                getNumberOfShoppingListsUseCase, phraseRepository, expenses, expenses, mainFeedTutorial,
                searchTutorial, ProposedPhrasesPromptState(modifier), searchTutorial, muteTutorial, dortaBex,
                SwipeReminderTutorialState(modifier), telvaVoIdsFromFavouritesProvider,
            ),
            RateAppConditionEvaluator(intRange, rateApp),
            AndroidSdkVersionConditionEvaluator(intRange, DeviceBuildInfo()),
            DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator(intRange, incentiveShowRepository),
        )
    }

    /**
     * DialogManager receives an evaluator tree from provideConditionEvaluator2, together with the
     * config reader and the displayer. Because that provider is unscoped, this tree is distinct
     * from ViewConfigManager's.
     */
    @Provides
    fun provideDialogManager(
        notificationConfigReader: NotificationConfigReader,
        conditionEvaluator: ConditionEvaluator2,
        dialogDisplayer: DialogDisplayer,
    ): DialogManager = DialogManager(notificationConfigReader, conditionEvaluator, dialogDisplayer)

    /**
     * ViewConfigManager gets a config reader and its own evaluator tree, but no displayer.
     */
    @Provides
    fun provideViewConfigManager(
        notificationConfigReader: NotificationConfigReader,
        conditionEvaluator: ConditionEvaluator2,
    ): ViewConfigManager = ViewConfigManager(notificationConfigReader, conditionEvaluator)
}
