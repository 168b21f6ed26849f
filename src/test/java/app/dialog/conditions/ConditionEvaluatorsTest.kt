package app.dialog.conditions

import app.dialog.events.DialogEventType
import app.dialog.events.ScreenType
import app.favourites.FavouritesStore
import app.favourites.count.FavouritesCountRepository
import app.deeplink.DeeplinkActionHandler
import app.featureflags.FeatureFlagsConfig
import app.main.CombinedFeatureFlag
import pelmetra.FeatureGate
import app.notifications.NotificationPermissionPromptInfoProvider
import app.onboarding.OnboardingFeatureProvider
import app.onboarding.OnboardingFlag
import app.rateapp.RateAppStateProvider
import app.receipts.SwipeRemoveOnReceiptsInfoProvider
import shoplisttutorial.AddToShopListTutorialPreferences
import app.settings.sync.PendingSyncState
import app.settings.sync.SyncClock
import app.terms.FeatureFlagChecker
import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.content.pm.PackageManager
import privacy.prefs.PrivacyPreferences
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import time.TimeProvider
import webview.WebViewSupportChecker
import notifications.NotificationAvailabilityChecker
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.AndroidSdkVersionCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.FavouritesBrandsCountCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.NotificationsConsentRationalesShowedHoursCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.RateAppValueCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.InteractionCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ScreenCondition
import device.DeviceBuildInfo
import holders.BooleanHolder
import holders.LongHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConditionEvaluatorsTest {
    private val range = IntRangeConditionEvaluator()
    private val modifier = Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))

    @After
    fun clearHolder() {
        BooleanHolder.value = null
        OnboardingFlag.value = null
        LongHolder.value = null
    }

    private fun yes(value: Boolean) = BooleanCheckCondition("ANY", value)

    private fun onboarding(enabled: Boolean, favouritesDone: Boolean = false) = object : OnboardingFeatureProvider {
        override fun isEnabled() = enabled
        override fun isFavouritesScreenCompleted() = favouritesDone
        override fun getTermsAndPrivacyAcceptSession(): Int? = null
        override fun getFavouritesScreenAcceptSession(): Int? = null
        override fun getTermsAndPrivacyPolicyScreenAcceptTimestamp(): Long? = null
        override fun getFavouritesScreenAcceptTimestamp(): Long? = null
    }

    @Test
    fun rangeIsInclusiveExactWinsAndNoBoundNeverMatches() {
        assertEquals(
            listOf(true, true, false, true, false, false),
            listOf(
                range.isInRange(5, null, 5, 7), range.isInRange(7, null, 5, 7), range.isInRange(8, null, 5, 7),
                range.isInRange(3, 3, 5, 7), range.isInRange(9, null, 10, null), range.isInRange(9, null, null, null),
            ),
        )
    }

    @Test
    fun sdkVersionConditionHoldsUpToTheDevicesSdk() {
        val evaluator = AndroidSdkVersionConditionEvaluator(range, DeviceBuildInfo()) // Robolectric runs SDK 35
        assertEquals(
            listOf(true, false, true, false),
            listOf(
                evaluator.evaluate(AndroidSdkVersionCondition(null, 35, null)),
                evaluator.evaluate(AndroidSdkVersionCondition(null, 36, null)),
                evaluator.evaluate(AndroidSdkVersionCondition(35, null, null)),
                evaluator.evaluate(AndroidSdkVersionCondition(null, null, 34)),
            ),
        )
    }

    @Test
    fun sortTypeCountsAsChangedOnlyForPositivePendingSeconds() {
        fun changed(seconds: Long) = SortTypeConditionEvaluator(object : PendingSyncState {
            override fun getSyncState() = 0
            override fun getPendingSeconds() = seconds
        }).evaluate(BooleanCheckCondition("SORT_TYPE_WAS_CHANGED", true))
        assertEquals(listOf(true, false, false), listOf(changed(1), changed(0), changed(-1)))
    }

    @Test
    fun checkValueMatchesTheHeldFlagAndAnUnsetFlagMatchesNothing() {
        val evaluator = CheckValueMatchesConditionEvaluator()
        val expectsFalse = BooleanCheckCondition("BIG_ADS_BANNER_IS_SHOWED", false)
        assertEquals(false, evaluator.evaluate(expectsFalse))
        BooleanHolder.value = false
        assertEquals(true, evaluator.evaluate(expectsFalse))
    }

    @Test
    fun screenAndInteractionMatchListedNamesButNeverUnknown() {
        val screens = ScreenConditionEvaluator()
        val interactions = InteractionConditionChecker()
        val clicks = InteractionCondition(listOf("LOCATION_MENU_CLICK", "UNKNOWN"))
        assertEquals(
            listOf(true, false, false, true, false, false),
            listOf(
                screens.evaluate(ScreenCondition(listOf("MAIN_SCREEN")), ScreenType.MAIN_SCREEN),
                screens.evaluate(ScreenCondition(listOf("MAIN_SCREEN")), ScreenType.BRAND_SCREEN),
                screens.evaluate(ScreenCondition(listOf("UNKNOWN")), ScreenType.UNKNOWN),
                interactions.matches(clicks, DialogEventType.LOCATION_MENU_CLICK),
                interactions.matches(clicks, DialogEventType.UNKNOWN),
                interactions.matches(InteractionCondition(emptyList()), DialogEventType.LOCATION_MENU_CLICK),
            ),
        )
    }

    @Test
    fun stateConditionsHoldWhenTheExpectedValueEqualsTheCurrentState() {
        val context: Context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, false)
        val webView = WebViewSupportConditionEvaluator(WebViewSupportChecker(context))
        val notifications = NotificationAvailabilityConditionEvaluator(NotificationAvailabilityChecker(context))
        assertEquals(
            listOf(true, false, true, false),
            listOf(webView.evaluate(yes(false)), webView.evaluate(yes(true)), notifications.evaluate(yes(true)), notifications.evaluate(yes(false))),
        )
        fun swiped(timestamp: Long) = SwipeRemoveConditionEvaluator(object : SwipeRemoveOnReceiptsInfoProvider {
            override fun getSwipeRemoveTimestamp() = timestamp
        }).evaluate(yes(true))
        // Shown on a leaflet, not on the list.
        val tutorial = AddToShopListTutorialConditionChecker(AddToShopListTutorialPreferences(modifier).apply { markShown() })
        assertEquals(
            listOf(true, false, true, false),
            listOf(swiped(1), swiped(0), tutorial.matches(yes(false)), tutorial.matches(yes(true))),
        )
        // The push flag unset matches neither value.
        val push = BooleanConditionEvaluator()
        assertEquals(listOf(false, false), listOf(push.isMet(yes(true)), push.isMet(yes(false))))
        OnboardingFlag.value = true
        assertEquals(listOf(true, false), listOf(push.isMet(yes(true)), push.isMet(yes(false))))
    }

    @Test
    fun onboardingConditionsFollowTheFeatureAndItsFavouritesScreen() {
        val off = onboarding(enabled = false, favouritesDone = true)
        assertEquals(
            listOf(true, false, true, false, true, false),
            listOf(
                OnboardingConditionEvaluator(off).evaluate(yes(false)), OnboardingConditionEvaluator(off).isMet(yes(true)),
                OnboardingConditionEvaluator2(onboarding(true)).matches(yes(true)),
                OnboardingConditionEvaluator2(onboarding(true)).matches(yes(false)),
                OnboardingFavouritesScreenCompletedConditionEvaluator(off).evaluate(yes(true)),
                OnboardingFavouritesScreenCompletedConditionEvaluator(onboarding(true)).evaluate(yes(true)),
            ),
        )
    }

    @Test
    fun termsAreRequiredOnlyWithTheFlagOnAndOnboardingOffOrAnOlderAcceptedVersion() {
        fun required(flag: Boolean, onboardingOn: Boolean, accepted: String) = TermsAcceptedConditionEvaluator(
            FeatureFlagChecker(flags(flag)),
            onboarding(onboardingOn),
            PrivacyPreferences(modifier).apply { setTermsAndPrivacyPolicyAcceptedVersion(accepted) },
        ) { "2.0" }.evaluate(yes(true))
        assertEquals(
            listOf(true, true, false, false),
            listOf(required(true, false, "2.0"), required(true, true, "1.0"), required(true, true, "2.0"), required(false, false, "1.0")),
        )
    }

    // Every flag of the config answers `on`.
    private fun flags(on: Boolean) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagsConfig::class.java)) { _, _, _ -> on } as FeatureFlagsConfig

    @Test
    fun newMainFeedFollowsTheObservedPhrasesFlagWhileNoReceiptsActionIsPending() {
        fun feed(on: Boolean) = NewMainFeedConditionEvaluator(CombinedFeatureFlag(FeatureGate(flags(on)), DeeplinkActionHandler()))
        assertEquals(listOf(true, false, true), listOf(feed(true).evaluate(yes(true)), feed(false).evaluate(yes(true)), feed(false).evaluate(yes(false))))
    }

    @Test
    fun rationaleHoursCountFromTheLaterShowingAndTruncate() {
        val hour = 3_600_000L
        fun hours(condition: NotificationsConsentRationalesShowedHoursCondition, rationale: Long, prompt: Long) =
            NotificationRationaleShowedHoursConditionEvaluator(
                object : TimeProvider() { override fun now() = 10 * hour },
                prompts(rationale, prompt, 0),
            ).evaluate(condition)
        assertEquals(
            listOf(true, false, true, false),
            listOf(
                hours(NotificationsConsentRationalesShowedHoursCondition(null, 5, null), 5 * hour, 0),
                hours(NotificationsConsentRationalesShowedHoursCondition(null, 5, null), 0, 6 * hour),
                hours(NotificationsConsentRationalesShowedHoursCondition(1, null, null), 0, 10 * hour - 119 * 60_000),
                hours(NotificationsConsentRationalesShowedHoursCondition(null, null, null), 0, 0),
            ),
        )
        val interactions = NotificationRationaleInteractionsConditionEvaluator(prompts(0, 0, 4))
        assertEquals(
            listOf(true, false, false),
            listOf(
                interactions.evaluate(NotificationsConsentRationaleMainScreenInteractionsCountCondition(null, 3, 4)),
                interactions.evaluate(NotificationsConsentRationaleMainScreenInteractionsCountCondition(null, 5, null)),
                interactions.evaluate(NotificationsConsentRationaleMainScreenInteractionsCountCondition(null, null, null)),
            ),
        )
    }

    private fun prompts(rationale: Long, prompt: Long, interactions: Int) = object : NotificationPermissionPromptInfoProvider {
        override fun getLastRationaleShownTime() = rationale
        override fun getLastPromptShownTime() = prompt
        override fun getMainScreenInteractionsCount() = interactions
        override fun getMainScreenRationaleInteractionTimestamp() = 0L
    }

    @Test
    fun countConditionsFailWithoutAValueAndCheckTheirBoundsOtherwise() {
        fun rated(value: Int?) = RateAppConditionEvaluator(range, object : RateAppStateProvider {
            override fun getRateAppValue() = value
            override fun getRateAppDialogShowedTimestamp(): Long? = null
        }).evaluate(RateAppValueCondition(null, 4, null))
        fun favourites(count: Long?) = runBlocking {
            FavouritesBrandsCountConditionEvaluator(object : FavouritesCountRepository {
                override suspend fun getFavouriteBrandsCount() = count ?: error("no count")
            }).evaluate(FavouritesBrandsCountCondition(null, 1, 3))
        }
        val shoppingList = ShoppingListEnterCountConditionChecker(object : SyncClock {
            override fun getNextSyncTimestamp() = 7L
            override fun getLastSyncTimestamp() = 0L
            override fun getRetryCount() = 0
        })
        val favouriteChanged = FavouriteInteractionConditionEvaluator(FavouritesStore(modifier).apply { markBrandInfoChanged(5) })
        val unsetBrand = favouriteChanged.evaluate(yes(false))
        LongHolder.value = 5L
        assertEquals(
            listOf(true, false, false, true, false, false, true, false, false, true),
            listOf(
                rated(4), rated(3), rated(null), favourites(3), favourites(4), favourites(null),
                shoppingList.matches(ShoppingListEnterCountAfterCategoryTutorialShowedCondition(7, 1, 2)),
                shoppingList.matches(ShoppingListEnterCountAfterCategoryTutorialShowedCondition(null, 8, null)),
                unsetBrand, favouriteChanged.evaluate(yes(true)),
            ),
        )
    }
}
