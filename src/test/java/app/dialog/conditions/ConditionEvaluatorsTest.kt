/*
 * Tests each dialog condition evaluator with real collaborators: integer ranges, SDK version, held
 * flags, screen and interaction names, device features, the tutorial, push, favourite changes and
 * session display. Flags held in shared objects are reset to null after each test, so values never
 * leak into the next one. Stored flags go through a Modifier on "MyPrefsFile" preferences.
 */
package app.dialog.conditions

import android.content.Context
import android.content.pm.PackageManager
import app.consent2.CmpConsentState
import app.consent2.CmpSessionStorage
import app.consent2.GdprPreferences
import app.dialog.events.DialogEventType
import app.dialog.events.ScreenType
import app.favourites.FavouritesStore
import app.onboarding.OnboardingFlag
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.AndroidSdkVersionCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.InteractionCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ScreenCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ShowedInSessionCondition
import device.DeviceBuildInfo
import dialogsession.SessionDialogShowedStorage
import holders.BooleanHolder
import holders.LongHolder
import notifications.NotificationAvailabilityChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sharedprefs.provider.NamedSharedPreferencesProvider
import shoplisttutorial.AddToShopListTutorialPreferences
import storage.Modifier
import webview.WebViewSupportChecker

/** Condition rules over the program's classes with no stored state of the app's (those are SavedStateConditionEvaluatorsTest's). */
@RunWith(RobolectricTestRunner::class)
class ConditionEvaluatorsTest {
    /**
     * The same range evaluator is also handed to the SDK version evaluator.
     */
    private val range = IntRangeConditionEvaluator()
    private val modifier = Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))

    @After
    fun clearHolder() {
        BooleanHolder.value = null
        OnboardingFlag.value = null
        LongHolder.value = null
    }

    /**
     * Builds a check with the key "ANY" and the expected value. The evaluators given it compare
     * that value with their own state.
     */
    private fun yes(value: Boolean) = BooleanCheckCondition("ANY", value)

    @Test
    fun rangeIsInclusiveExactWinsAndNoBoundNeverMatches() {
        // By these cases, the second argument is an exact value and the last two are bounds. The
        // value 5 or 7 in 5..7 matches, because both bounds count, and 8 does not. 3 with exact 3
        // matches although it lies below 5. 9 fails against a lower bound of 10, and with no exact
        // value or bound nothing matches.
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
        // On SDK 35, a minimum of 35 holds and 36 fails. An exact 35 holds, and a maximum of 34
        // fails.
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
    fun checkValueMatchesTheHeldFlagAndAnUnsetFlagMatchesNothing() {
        val evaluator = CheckValueMatchesConditionEvaluator()
        val expectsFalse = BooleanCheckCondition("BIG_ADS_BANNER_IS_SHOWED", false)
        // With the holder unset, even a check expecting false fails.
        assertEquals(false, evaluator.evaluate(expectsFalse))
        BooleanHolder.value = false
        // Once the holder is false, the same check matches.
        assertEquals(true, evaluator.evaluate(expectsFalse))
    }

    @Test
    fun screenAndInteractionMatchListedNamesButNeverUnknown() {
        val screens = ScreenConditionEvaluator()
        val interactions = InteractionConditionChecker()
        val clicks = InteractionCondition(listOf("LOCATION_MENU_CLICK", "UNKNOWN"))
        // A listed screen matches only that screen. UNKNOWN never matches, even when listed, and
        // an empty interaction list matches nothing.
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
        // The device is made to report no WebView feature.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, false)
        val webView = WebViewSupportConditionEvaluator(WebViewSupportChecker(context))
        val notifications = NotificationAvailabilityConditionEvaluator(NotificationAvailabilityChecker(context))
        // WebView support is expected to read false, and notifications are expected to read
        // available in this environment.
        assertEquals(
            listOf(true, false, true, false),
            listOf(webView.evaluate(yes(false)), webView.evaluate(yes(true)), notifications.evaluate(yes(true)), notifications.evaluate(yes(false))),
        )
        // Shown on a leaflet, not on the list.
        val tutorial = AddToShopListTutorialConditionChecker(AddToShopListTutorialPreferences(modifier).apply { markShown() })
        // After markShown, only the check expecting false matches.
        assertEquals(listOf(true, false), listOf(tutorial.matches(yes(false)), tutorial.matches(yes(true))))
        // The push flag unset matches neither value.
        val push = BooleanConditionEvaluator()
        assertEquals(listOf(false, false), listOf(push.isMet(yes(true)), push.isMet(yes(false))))
        OnboardingFlag.value = true
        // With the onboarding flag true, only the check expecting true matches.
        assertEquals(listOf(true, false), listOf(push.isMet(yes(true)), push.isMet(yes(false))))
    }

    @Test
    fun favouriteChangeIsReadForTheHeldBrandOnly() {
        // Brand 5 is marked as changed, and the evaluator reads which brand to check from
        // LongHolder.
        val favouriteChanged = FavouriteInteractionConditionEvaluator(FavouritesStore(modifier).apply { markBrandInfoChanged(5) })
        // With no brand held, the check expecting false still fails.
        val unsetBrand = favouriteChanged.evaluate(yes(false))
        LongHolder.value = 5L
        // Holding brand 5 makes the check expecting true match.
        assertEquals(listOf(false, true), listOf(unsetBrand, favouriteChanged.evaluate(yes(true))))
    }

    @Test
    fun showedInSessionFollowsTheSessionsConsentAndNeverAnUnknownKey() {
        val session = CmpSessionStorage()
        val inSession = ShowedInSessionConditionChecker(CmpConsentState(session, GdprPreferences(modifier)), SessionDialogShowedStorage())
        // Taken before the session is active: a check expecting "not shown" matches.
        val notYet = inSession.matches(ShowedInSessionCondition("GDPR_SHOWED_IN_SESSION", false))
        session.active = true
        // With the session active, the GDPR key reads as shown. An unknown key fails even when
        // false is expected.
        assertEquals(
            listOf(true, true, false),
            listOf(
                notYet, inSession.matches(ShowedInSessionCondition("GDPR_SHOWED_IN_SESSION", true)),
                inSession.matches(ShowedInSessionCondition("NO_SUCH_KEY", false)),
            ),
        )
    }
}
