/*
 * Runs conditions through the app's own dependency graph under Robolectric. holds stores a
 * notification config with one view named CHECK that carries the condition. It then asks the
 * graph's view-config manager whether that view is enabled. Each test therefore first arranges
 * preferences, Remote Config defaults or database rows, and then reads verdicts. both asks one
 * boolean key for true and for false, so a pair reads [true, false] when the state is set and
 * [false, true] when it is not. Remote Config is a process-wide singleton, so the four flags
 * touched here are put back after each test.
 */
package app.dialog.conditions

import android.util.Base64
import androidx.preference.PreferenceManager
import app.authorization.AuthorizationPreferences
import app.consent2.GdprPreferences
import app.di.ComponentProvider
import app.di2.AppModule
import app.dialog.events.ScreenType
import challenge.storage.ChallengeAvailablePreferences
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.CountCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ViewConfigModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pelneno.PelneNoOnLeafletStorage
import privacy.prefs.PrivacyPreferences
import server.StandInServerRule

/** Whether the app's view config shows a view whose stored config holds [condition]: the graph's ViewConfigManager judges it. */
internal fun holds(condition: ConditionModel, screen: ScreenType = ScreenType.UNKNOWN): Boolean {
    val app = RuntimeEnvironment.getApplication()
    val component = ComponentProvider.get(app)
    // The adapter is built from AppModule's providers rather than taken from the component. The
    // config it saves has only the CHECK view, and its other three lists are empty.
    AppModule.provideNotificationConfigAdapter(AppModule.provideModifierContext(app, AppModule.provideSharedPrefsProvider()), component.getMoshi())
        .saveNotificationConfig(NotificationConfigModel(emptyList(), listOf(ViewConfigModel("CHECK", condition)), emptyList(), emptyList()), "1")
    // isViewEnabled suspends, so runBlocking waits for the verdict. The screen argument is what
    // ScreenCondition is compared with.
    return runBlocking { component.getViewConfigManager().isViewEnabled("CHECK", screen) }
}

/**
 * Conditions as the app's view config judges them: a stored config names one view with the condition, and the
 * graph's ViewConfigManager (its ConditionEvaluator2 over the app's own stores) says whether it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class DialogConditionRulesTest {
    /**
     * JUnit applies this around every test in this class; the field itself is never read here.
     */
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val component = ComponentProvider.get(app)
    private val modifier = component.getPreferenceModifier()
    /**
     * Shared by all tests in the process, which is why flagDefaults and restoreFlags exist.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val flagKeys = listOf(
        "cmp_show_cmp_if_old_gdpr_accepted", "new_leaflets_cell_feature_enabled", "terms_and_privacy_policy_propagation", "observed_phrases_feature_enabled",
    )
    /**
     * JUnit builds a new instance per test, so these are the flag values read before that test
     * calls flag.
     */
    private val flagDefaults = flagKeys.associateWith { remoteConfig.getBoolean(it) }

    @After
    fun restoreFlags() {
        // Sets the four flags back as defaults; a flag changed outside flagKeys would carry over
        // into later tests.
        remoteConfig.setDefaultsAsync(flagDefaults)
    }

    /**
     * Sets one flag as a Remote Config default. Callers chain .let on the returned Task only to
     * order the next check after it, and never read the Task.
     */
    private fun flag(key: String, on: Boolean) = remoteConfig.setDefaultsAsync(mapOf(key to on))

    /**
     * Example: with the key's state set this gives [true, false]; unset, it gives [false, true].
     */
    private fun both(key: String) = listOf(holds(BooleanCheckCondition(key, true)), holds(BooleanCheckCondition(key, false)))

    @Test
    fun rulesCombineTheirConditionsUpToTheDepthLimit() {
        val main = ConditionModel.ScreenCondition(listOf("MAIN_SCREEN"))
        // Only its middle bound, 1, is set, and it holds on the test's SDK level, as the expected
        // true for AND(main, always) shows.
        val always = ConditionModel.AndroidSdkVersionCondition(null, 1, null)
        val other = ConditionModel.ScreenCondition(listOf("BRAND_SCREEN"))
        // nested(0) is main itself; nested(n) wraps it in n single-child AND rules, so nested(9)
        // is nine levels deep.
        fun nested(depth: Int): ConditionModel = if (depth == 0) main else ConditionModel.RulesCondition("AND", listOf(nested(depth - 1)))

        // Traced in order: AND(main, always) is true; AND(main, other) is false since the screen
        // is MAIN_SCREEN; OR(other, always) is true; OR with no children is false; the lowercase
        // "and" is false; AND with no children is true; an unknown boolean key is false even when
        // asked for false; nine nested levels are true and ten are false, so the depth limit falls
        // between them.
        assertEquals(
            listOf(true, false, true, false, false, true, false, true, false),
            listOf(
                ConditionModel.RulesCondition("AND", listOf(main, always)), ConditionModel.RulesCondition("AND", listOf(main, other)),
                ConditionModel.RulesCondition("OR", listOf(other, always)), ConditionModel.RulesCondition("OR", emptyList()),
                ConditionModel.RulesCondition("and", listOf(main)), ConditionModel.RulesCondition("AND", emptyList()),
                BooleanCheckCondition("NO_SUCH_CHECK", false), nested(9), nested(10),
            ).map { holds(it, ScreenType.MAIN_SCREEN) },
        )
    }

    @Test
    fun userIsLoggedWhenTheStoredAccessTokenNamesAUser() {
        val preferences = AuthorizationPreferences(modifier)
        // Builds "header.claims.sig", each part URL-safe Base64 without padding or line breaks.
        // The trailing "sig" is a literal, so only the claims vary between the tokens here.
        fun token(claims: String) = listOf("""{"alg":"none"}""", claims).joinToString(".", postfix = ".sig") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }

        // No token stored yet.
        val noToken = both("USER_IS_LOGGED")
        // A token whose claims hold only a uuid.
        preferences.saveTokens(token("""{"uuid":"u-1"}"""), "refresh")
        val anonymousToken = both("USER_IS_LOGGED")
        // The same uuid plus a username.
        preferences.saveTokens(token("""{"uuid":"u-1","username":"ala"}"""), "refresh")

        // Only the token with a username counts as logged in; no token and the uuid-only token
        // both give [false, true].
        assertEquals(listOf(listOf(false, true), listOf(false, true), listOf(true, false)), listOf(noToken, anonymousToken, both("USER_IS_LOGGED")))
    }

    @Test
    fun gdprIsRequiredAlwaysInTheOldGdprFlowAndOtherwiseAsConsentSays() {
        val gdpr = GdprPreferences(modifier)
        // Each call sets the flag first and then reads both verdicts against whatever GDPR state
        // is stored at that moment.
        fun required(flagOn: Boolean) = flag("cmp_show_cmp_if_old_gdpr_accepted", flagOn).let { both("GDPR_IS_REQUIRED") }

        // GDPR not yet accepted: not required even with the flag on.
        val notAccepted = required(true)
        gdpr.isGdprAccepted = true
        // Accepted with the flag on: required, as the old-flow rule in the test name says.
        val oldFlow = required(true)
        // Accepted with the flag off: not required.
        val flagOff = required(false)
        // Writes a TC string under the IAB TCF key in the default shared preferences. commit
        // writes synchronously, so the last required(true) already sees it and, as asserted,
        // reports not required.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_TCString", "CP-tc").commit()

        // The consent stand-in never reports consent as required.
        assertEquals(
            listOf(listOf(false, true), listOf(true, false), listOf(false, true), listOf(false, true)),
            listOf(notAccepted, oldFlow, flagOff, required(true)),
        )
    }

    @Test
    fun termsAreRequiredOnlyWithTheFlagOnAndOnboardingOffOrAnOlderAcceptedVersion() {
        // Every call rewrites all three inputs, so no case inherits the previous one's state. With
        // the app at 1.0.0: flag on, onboarding off and the current version accepted gives true;
        // flag on, onboarding on and older 0.9 accepted gives true; onboarding on with 1.0.0
        // accepted gives false; flag off gives false even with 0.9.
        fun required(flagOn: Boolean, onboardingOn: Boolean, accepted: String): Boolean {
            flag("terms_and_privacy_policy_propagation", flagOn)
            modifier.putBoolean("onboardingEnabled", onboardingOn)
            PrivacyPreferences(modifier).setTermsAndPrivacyPolicyAcceptedVersion(accepted)
            // Only the true polarity is checked here.
            return holds(BooleanCheckCondition("TERMS_AND_PRIVACY_POLICY_REQUIRED", true))
        }
        // The app's version is 1.0.0.
        assertEquals(
            listOf(true, true, false, false),
            listOf(required(true, false, "1.0.0"), required(true, true, "0.9"), required(true, true, "1.0.0"), required(false, false, "0.9")),
        )
    }

    @Test
    fun newMainFeedFollowsTheObservedPhrasesFlag() {
        // The let body ignores the Task and only orders the read after the flag is set.
        val on = flag("observed_phrases_feature_enabled", true).let { both("NEW_MAIN_FEED_ENABLED") }
        val off = flag("observed_phrases_feature_enabled", false).let { both("NEW_MAIN_FEED_ENABLED") }
        assertEquals(listOf(listOf(true, false), listOf(false, true)), listOf(on, off))
    }

    private fun newLeafletsCell(flagOn: Boolean, challenge: Boolean): Boolean {
        flag("new_leaflets_cell_feature_enabled", flagOn)
        // Either stores or removes the challenge mark, so each call sets the state explicitly.
        ChallengeAvailablePreferences(modifier).run { if (challenge) saveChallengeAvailable() else removeChallengeAvailable() }
        return holds(BooleanCheckCondition("NEW_LEAFLETS_CELL_FEATURE_ENABLED", true))
    }

    @Test
    fun newLeafletsCellNeedsTheFlagAndNoChallenge() {
        // Flag on with no challenge shows the cell; flag off, or a challenge available, does not.
        assertEquals(listOf(true, false, false), listOf(newLeafletsCell(true, false), newLeafletsCell(false, false), newLeafletsCell(true, true)))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun newLeafletsCellIsNotForTablets() {
        assertEquals(false, newLeafletsCell(true, false))
    }

    @Test
    fun countChecksReadTheirStoredCountsAndFailWithoutOne() {
        // Three marks, for ids 0, 1 and 2, make the leaflet tutorial count 3.
        repeat(3) { PelneNoOnLeafletStorage(modifier).markLeafletTutorialShown(it.toLong()) }
        // Raw SQL on the database behind the component; the assertion expects SHOP_LISTS_COUNT to
        // be exactly 2 after this row.
        component.getShoppingListDatabase().openHelper.writableDatabase.execSQL(
            "INSERT INTO shopping_list (sl_id, name, list_type, my_own, last_user_usage_time_in_millis, cleared_list_by_sync, " +
                "sort_type, last_save_time_in_millis) VALUES (2, 'Work', 0, 1, 10, 0, 0, 0)"
        )
        // Arguments are key, exact value, minimum and maximum.
        fun count(key: String, exact: Int?, min: Int?, max: Int?) = holds(CountCheckCondition(key, exact, min, max))
        val leaflet = "OFFLINE_TUTORIAL_ON_LEAFLET_SHOWED_COUNT"

        // Leaflet count 3: exact 3 is true, 1..3 is true, at least 4 is false. Shop lists: exactly
        // 2 is true, at least 3 is false. An unknown key and BRAND_SHOWED_COUNT_PER_BRAND with
        // nothing stored both fail even at minimum 0, so a missing count is not read as zero.
        assertEquals(
            listOf(true, true, false, true, false, false, false),
            listOf(
                count(leaflet, 3, null, null), count(leaflet, null, 1, 3), count(leaflet, null, 4, null),
                count("SHOP_LISTS_COUNT", 2, null, null), count("SHOP_LISTS_COUNT", null, 3, null),
                count("NO_SUCH_COUNT", null, 0, null), count("BRAND_SHOWED_COUNT_PER_BRAND", null, 0, null),
            ),
        )
    }
}
