package app.dialog.conditions

import android.content.Context
import android.util.Base64
import androidx.preference.PreferenceManager
import app.auth.StoredTokenUserStatusProvider
import app.authorization.AuthorizationPreferences
import app.consent2.GdprAcceptedChecker
import app.consent2.GdprFlowChecker
import app.consent2.GdprPreferences
import app.consent2.SharedPreferencesConsentInfoProvider
import app.dialog.events.DialogEventType
import app.dialog.events.ScreenType
import app.featureflags.FeatureFlagsConfig
import app.shoppinglists.GetNumberOfShoppingListsUseCase
import app.talnoza.ChallengeVisibilityChecker
import auth.session.Auth0JwtClaimReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.CountCheckCondition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import holders.LongHolder
import kotlinx.coroutines.runBlocking
import offers.GetChallengeAvailableUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pelneno.PelneNoOnLeafletReader
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import userinfo.UserInfoDecoder
import java.lang.reflect.Proxy

/**
 * Builds [type] through its widest constructor: a type in [given] is taken from there, an interface answers every
 * call with its return type's zero value, and any other class is built the same way.
 */
internal fun <T> build(type: Class<T>, given: Map<Class<*>, Any> = emptyMap()): T {
    given[type]?.let { return type.cast(it) }
    if (type.isInterface) {
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> zero(method.returnType) })
    }
    val constructor = type.constructors.filter { !it.isSynthetic }.maxBy { it.parameterCount }
    return type.cast(constructor.newInstance(*constructor.parameterTypes.map { build(it, given) }.toTypedArray()))
}

private fun zero(type: Class<*>): Any? = when (type) {
    Int::class.javaPrimitiveType -> 0
    Long::class.javaPrimitiveType -> 0L
    Boolean::class.javaPrimitiveType -> false
    List::class.java -> emptyList<Any>()
    else -> null
}

internal val appGiven: Map<Class<*>, Any>
    get() = RuntimeEnvironment.getApplication().let { app ->
        mapOf(Context::class.java to app, FirebaseCrashlytics::class.java to FirebaseCrashlytics.getInstance(),
            android.content.res.Resources::class.java to app.resources)
    }

@RunWith(RobolectricTestRunner::class)
class DialogConditionRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val modifier = Modifier(app, NamedSharedPreferencesProvider("conditions"))

    @After
    fun clearHolder() {
        LongHolder.value = null
    }

    private fun check(value: Boolean, key: String = "ANY") = BooleanCheckCondition(key, value)

    private fun flags(on: Boolean) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagsConfig::class.java)) {
        _, method, _ -> if (method.returnType == Boolean::class.javaPrimitiveType) on else null
    } as FeatureFlagsConfig

    @Test
    fun rulesCombineTheirConditionsUpToTheDepthLimit() {
        val evaluator = build(ConditionEvaluator2::class.java, appGiven)
        val main = ConditionModel.ScreenCondition(listOf("MAIN_SCREEN"))
        val click = ConditionModel.InteractionCondition(listOf("LOCATION_MENU_CLICK"))
        fun holds(model: ConditionModel) =
            runBlocking { evaluator.checkCondition(model, ScreenType.MAIN_SCREEN, DialogEventType.LOCATION_MENU_CLICK) }
        fun nested(depth: Int): ConditionModel = if (depth == 0) main else ConditionModel.RulesCondition("AND", listOf(nested(depth - 1)))
        val other = ConditionModel.ScreenCondition(listOf("BRAND_SCREEN"))

        assertEquals(
            listOf(true, false, true, false, false, true, false, true, false),
            listOf(
                ConditionModel.RulesCondition("AND", listOf(main, click)), ConditionModel.RulesCondition("AND", listOf(main, other)),
                ConditionModel.RulesCondition("OR", listOf(other, click)), ConditionModel.RulesCondition("OR", emptyList()),
                ConditionModel.RulesCondition("and", listOf(main)), ConditionModel.RulesCondition("AND", emptyList()),
                BooleanCheckCondition("NO_SUCH_CHECK", false), nested(9), nested(10),
            ).map(::holds),
        )
    }

    @Test
    fun userIsLoggedWhenTheStoredAccessTokenNamesAUser() {
        val preferences = AuthorizationPreferences(modifier)
        val evaluator = UserNonAnonymousConditionEvaluator(
            StoredTokenUserStatusProvider(preferences, UserInfoDecoder(Auth0JwtClaimReader())),
        )
        fun token(claims: String) = listOf("""{"alg":"none"}""", claims).joinToString(".", postfix = ".sig") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
        fun logged() = listOf(evaluator.evaluate(check(true)), evaluator.evaluate(check(false)))

        val noToken = logged()
        preferences.saveTokens(token("""{"uuid":"u-1"}"""), "refresh")
        val anonymousToken = logged()
        preferences.saveTokens(token("""{"uuid":"u-1","username":"ala"}"""), "refresh")

        assertEquals(listOf(listOf(false, true), listOf(false, true), listOf(true, false)), listOf(noToken, anonymousToken, logged()))
    }

    @Test
    fun gdprIsRequiredAlwaysInTheOldGdprFlowAndOtherwiseAsConsentSays() {
        val gdpr = GdprPreferences(modifier)
        fun required(flag: Boolean) = OldGdprConditionEvaluator(
            GdprFlowChecker(flags(flag), GdprAcceptedChecker(gdpr), SharedPreferencesConsentInfoProvider(app)),
            app,
        ).let { listOf(it.evaluate(check(true)), it.evaluate(check(false))) }

        val notAccepted = required(true)
        gdpr.isGdprAccepted = true
        val oldFlow = required(true)
        val flagOff = required(false)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_TCString", "CP-tc").commit()

        // The consent stand-in never reports consent as required.
        assertEquals(
            listOf(listOf(false, true), listOf(true, false), listOf(false, true), listOf(false, true)),
            listOf(notAccepted, oldFlow, flagOff, required(true)),
        )
    }

    private fun telvaVo(flag: Boolean, challenge: Boolean) = TelvaVoFromFavouritesConditionEvaluator(
        ChallengeVisibilityChecker(flags(flag), app.resources, object : GetChallengeAvailableUseCase {
            override fun isChallengeAvailable() = challenge
        }),
    ).evaluate(check(true))

    @Test
    fun newLeafletsCellNeedsTheFlagAndNoChallenge() {
        assertEquals(listOf(true, false, false), listOf(telvaVo(true, false), telvaVo(false, false), telvaVo(true, true)))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun newLeafletsCellIsNotForTablets() {
        assertEquals(false, telvaVo(true, false))
    }

    @Test
    fun countChecksReadTheirCounterAndFailWithoutOne() {
        val shown = 3
        val evaluator = build(CountCheckConditionEvaluator::class.java, appGiven + mapOf(
            IntRangeConditionEvaluator::class.java to IntRangeConditionEvaluator(),
            PelneNoOnLeafletReader::class.java to object : PelneNoOnLeafletReader {
                override val numberOfLeafletTutorialShown get() = shown
                override fun getTimestampOfLastLeafletTutorialShow() = 0L
            },
            GetNumberOfShoppingListsUseCase::class.java to object : GetNumberOfShoppingListsUseCase {
                override suspend fun getCount(): Result<Int> = Result.failure(IllegalStateException("no lists"))
            },
        ))
        fun holds(key: String, exact: Int?, min: Int?, max: Int?) =
            runBlocking { evaluator.evaluate(CountCheckCondition(key, exact, min, max)) }
        val leaflet = "OFFLINE_TUTORIAL_ON_LEAFLET_SHOWED_COUNT"

        assertEquals(
            listOf(true, true, false, false, false, false),
            listOf(
                holds(leaflet, 3, null, null), holds(leaflet, null, 1, 3), holds(leaflet, null, 4, null),
                holds("NO_SUCH_COUNT", null, 0, null), holds("SHOP_LISTS_COUNT", null, 0, null),
                holds("BRAND_SHOWED_COUNT_PER_BRAND", null, 0, null),
            ),
        )
    }
}
