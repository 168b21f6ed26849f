package app.dialog.conditions

import android.Manifest
import android.app.Application
import app.di2.DatabaseModule
import app.consent2.CmpConsentState
import app.consent2.CmpSessionStorage
import app.consent2.GdprPreferences
import app.dortabex.data.ProposedPhraseSearchIncentiveShowEntity
import app.location.CurrentLocationHolder
import app.location.LocationDistanceCalculator
import app.location4.LocationConverter
import app.permissions.PermissionChecker
import com.brarato.api.model.leaflet.LatLng
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.DayCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.LocationDistanceChangeMetersCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.LocationStatusCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.SessionCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ShowedCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ShowedInSessionCondition
import app.logging.NonFatalLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import database.migration.Migration5To6
import dortabex.repository.IncentiveShowRepository
import kotlinx.coroutines.runBlocking
import location.ForegroundLocationPrivilegeAskInfoProvider
import location.LocationDeniedStateProvider
import location.coordinates.LastAcceptanceCoordinatesProvider
import location.coordinates.LastRejectionCoordinatesProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selection.StringHolder
import sessions.NumberOfSessionsProvider
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import time.TimeProvider
import java.lang.reflect.Proxy

/** Evaluators of conditions on stored state: prompts shown, location permission and distance, phrase incentives. */
@RunWith(RobolectricTestRunner::class)
class SavedStateConditionEvaluatorsTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    @After
    fun clearHolders() {
        StringHolder.value = null
        CurrentLocationHolder.setCurrentLocation(null)
    }

    // Every member of the interface answers `answer`.
    @Suppress("UNCHECKED_CAST")
    private fun <T> answering(type: Class<T>, answer: Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> answer } as T

    @Test
    fun selectedPhraseIncentiveCountsOnlyShowsWithinItsDays() = runBlocking {
        val day = 86_400_000L
        val module = DatabaseModule()
        val db = module.provideBlixRoomDatabase(application, module.provideLeafletsConverter(Moshi.Builder().build()), Migration5To6())
        val dao = db.proposedPhraseDao()
        listOf(9 * day, 8 * day, 2 * day).forEach { dao.insert(ProposedPhraseSearchIncentiveShowEntity(0, "milk", it)) }
        dao.insert(ProposedPhraseSearchIncentiveShowEntity(0, "bread", 9 * day))
        val evaluator = DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator(
            IntRangeConditionEvaluator(),
            IncentiveShowRepository(dao, object : TimeProvider() { override fun now() = 10 * day }),
        )
        fun shows(days: Int, min: Int) =
            runBlocking { evaluator.evaluate(DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition(days, null, min, null)) }
        val noPhrase = shows(30, 0)
        StringHolder.value = "milk"
        assertEquals(listOf(false, true, false, true), listOf(noPhrase, shows(3, 2), shows(3, 3), shows(30, 3)))
        db.close()
    }

    @Test
    fun locationDistanceMustFitFromBothStoredPointsAndNeedsACurrentLocation() {
        val here = LatLng(52.0, 21.0)
        fun evaluator(accepted: LatLng?, rejected: LatLng?) = LocationDistanceChangeMetersEvaluator(
            object : LastAcceptanceCoordinatesProvider { override fun getCoordinates() = accepted },
            object : LastRejectionCoordinatesProvider { override fun getCoordinates() = rejected },
            LocationDistanceCalculator(LocationConverter()),
        )
        val kmAway = LatLng(52.009, 21.0) // about 1 km north
        val farAway = LatLng(52.1, 21.0) // about 11 km north
        val oneToTwoKm = LocationDistanceChangeMetersCondition(null, 500f, 2000f)
        val unknownHere = evaluator(null, null).matchesLocationDistance(oneToTwoKm)
        CurrentLocationHolder.setCurrentLocation(here)
        assertEquals(
            listOf(false, true, true, false, false),
            listOf(
                unknownHere, evaluator(null, null).matchesLocationDistance(oneToTwoKm),
                evaluator(kmAway, kmAway).matchesLocationDistance(oneToTwoKm),
                evaluator(kmAway, farAway).matchesLocationDistance(oneToTwoKm),
                evaluator(kmAway, null).matchesLocationDistance(LocationDistanceChangeMetersCondition(null, null, null)),
            ),
        )
    }

    @Test
    fun locationStatusReadsDenialThenGrantedPermissionsThenWhetherItWasAsked() {
        fun status(denied: Boolean, askedInSession: Long) = listOf("DENIED", "BACKGROUND", "FOREGROUND", "ONCE", "NOT_DETERMINED").single {
            LocationStatusConditionEvaluator(
                PermissionChecker(application),
                answering(LocationDeniedStateProvider::class.java, denied),
                answering(ForegroundLocationPrivilegeAskInfoProvider::class.java, askedInSession),
            ).evaluate(LocationStatusCondition(listOf(it)))
        }
        val none = listOf(status(false, 0), status(false, 3))
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val foreground = status(false, 0)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertEquals(
            listOf("NOT_DETERMINED", "ONCE", "FOREGROUND", "BACKGROUND", "DENIED"),
            none + listOf(foreground, status(false, 0), status(true, 0)),
        )
    }

    @Test
    fun showedConditionsMatchTheExpectedFlagAndNeverAnUnknownKey() {
        val sessionStorage = CmpSessionStorage()
        val gdprPreferences = GdprPreferences(Modifier(application, NamedSharedPreferencesProvider("gdpr")))
        gdprPreferences.isGdprShowed = true
        val gdpr = CmpConsentState(sessionStorage, gdprPreferences)
        val showed = ShowedConditionChecker(
            gdpr, answering(location.LocationRationaleStateProvider::class.java, false),
            answering(location.BackgroundLocationPrivilegeAskInfoProvider::class.java, true),
            answering(brand.useraction.BrandTutorialPreferencesReader::class.java, false),
            answering(app.melveza.FastPageTutorialState::class.java, false),
            answering(pelneno.PelneNoOnBrandReader::class.java, false),
            answering(app.favourites.ShopsBottomSheetState::class.java, false),
            answering(dorviza.TutorialStateReader::class.java, false),
            answering(app.settings.sync.SyncRecord::class.java, false),
            answering(sharedialog.ShareDialogState::class.java, false),
            answering(rateapp.RateAppShowedSinceUpdateProvider::class.java, false),
            answering(rateappdialog.RateAppDialogInfoProvider::class.java, false),
            answering(shoplisttutorial.AddToShopListTutorialInfoProvider::class.java, false),
        )
        val inSession = ShowedInSessionConditionChecker(gdpr, answering(dialogsession.DialogShowedInSessionStorage::class.java, true))
        val notYetInSession = inSession.matches(ShowedInSessionCondition("GDPR_SHOWED_IN_SESSION", false))
        sessionStorage.active = true
        assertEquals(
            listOf(true, false, true, false, false, true, true, false),
            listOf(
                showed.matches(ShowedCondition("GDPR_SHOWED", true)), showed.matches(ShowedCondition("GDPR_SHOWED", false)),
                showed.matches(ShowedCondition("LOCATION_FOREGROUND_RATIONALE_SHOWED", false)),
                showed.matches(ShowedCondition("LOCATION_BACKGROUND_RATIONALE_SHOWED_AFTER_FOREGROUND_ACCEPTED", false)),
                showed.matches(ShowedCondition("NO_SUCH_KEY", false)),
                notYetInSession, inSession.matches(ShowedInSessionCondition("GDPR_SHOWED_IN_SESSION", true)),
                inSession.matches(ShowedInSessionCondition("NO_SUCH_KEY", false)),
            ),
        )
    }

    @Test
    fun sessionChecksCountSessionsSinceTheStoredOneWhereAStoredZeroIsUnset() {
        // Session 12 now; every stored session reads `stored`.
        fun checker(stored: Int) = SessionCountConditionChecker(
            NumberOfSessionsProvider { 12 },
            answering(appupdate.AppUpdateInfoProvider::class.java, stored),
            answering(ForegroundLocationPrivilegeAskInfoProvider::class.java, stored.toLong()),
            answering(location.BackgroundLocationPrivilegeAskInfoProvider::class.java, stored.toLong()),
            answering(app.favourites.RemovedAllBrandsState::class.java, stored),
            answering(app.favourites.YellowCellState::class.java, stored),
            answering(share.ShareActionsInfoProvider::class.java, stored),
            answering(sharedialog.ShareDialogSessionCounter::class.java, stored),
            answering(lastcrash.LastCrashTimeAndSessionProvider::class.java, stored),
            answering(rateappdialog.RateAppDialogInfoProvider::class.java, stored),
            answering(app.onboarding.OnboardingScreensShowedProvider::class.java, stored),
            answering(app.onboarding.OnboardingFeatureProvider::class.java, stored),
            answering(dortabex.state.MainFeedTutorialSessionReader::class.java, stored),
            answering(dorviza.TutorialStateReader::class.java, stored),
            answering(dortabex.state.SearchTutorialReader::class.java, stored),
        )
        fun check(stored: Int, key: String, value: Int?, min: Int?, max: Int?) =
            checker(stored).matches(SessionCheckCondition(key, value, min, max))
        assertEquals(
            listOf(true, true, false, false, true, false, true, false, false),
            listOf(
                check(0, "SESSION", 12, 20, null), check(0, "SESSION", null, 10, 12), check(0, "SESSION", null, 13, null),
                check(0, "SESSION", null, null, null), check(9, "FAVOURITE_YELLOW_CELL_HIDE_SESSION", null, null, 3),
                check(0, "FAVOURITE_YELLOW_CELL_HIDE_SESSION", null, 0, null),
                check(0, "REMOVE_FAVOURITE_BRANDS_SESSION", 12, null, null),
                check(11, "LOCATION_BACKGROUND_DECLINE_SESSION", null, 2, null), check(0, "NO_SUCH_KEY", null, 0, null),
            ),
        )
    }

    @Test
    fun dayChecksCountWholeDaysSinceTheEventAndFallBackPerKeyWithoutOne() {
        val day = 86_400_000L
        // Every event of every provider happened at `stamp` (null: never); now is day 10.
        fun checker(stamp: Long?): DialogConditionEvaluator {
            fun <T> at(type: Class<T>) = answering(type, stamp)
            return DialogConditionEvaluator(
                object : TimeProvider() { override fun now() = 10 * day },
                at(gdpr.GdprShowInfoProvider::class.java), at(ForegroundLocationPrivilegeAskInfoProvider::class.java),
                at(location.BackgroundLocationPrivilegeAskInfoProvider::class.java), at(app.settings.sync.CachedSyncSource::class.java),
                at(app.rateapp.TimeOfActionsProvider::class.java), at(app.notifications.NotificationPermissionPromptInfoProvider::class.java),
                at(brand.useraction.BrandTutorialPreferencesReader::class.java), at(app.melveza.FastPageTutorialState::class.java),
                at(pelneno.PelneNoOnLeafletReader::class.java), at(pelneno.PelneNoOnBrandReader::class.java),
                at(app.settings.sync.SyncClock::class.java), at(app.settings.sync.SyncOffsetSource::class.java),
                at(app.favourites.YellowCellState::class.java), at(app.favourites.FavouriteInteractionState::class.java),
                at(app.favourites.ShopsBottomSheetState::class.java), at(brand.useraction.LeafletTutorialTimestampReader::class.java),
                at(dorviza.TutorialStateReader::class.java), at(app.settings.sync.SyncRecord::class.java),
                at(lastcrash.LastCrashTimeAndSessionProvider::class.java), at(app.rateapp.RateAppStateProvider::class.java),
                at(appupdate.AppUpdateInfoProvider::class.java), at(app.nps.NpsSentStateProvider::class.java),
                at(app.onboarding.OnboardingScreensShowedProvider::class.java), at(app.onboarding.OnboardingFeatureProvider::class.java),
                at(app.settings.sync.SyncFailureState::class.java), at(dortabex.state.DortaBexAdditionReader::class.java),
                at(dortabex.state.SearchReminderTutorialReader::class.java), at(dortabex.state.MuteTutorialReader::class.java),
                NonFatalLogger(FirebaseCrashlytics.getInstance()),
            )
        }
        val twoDaysAgo = checker(7 * day + 23 * 3_600_000L) // 2 days and 1 hour: counts as 2
        fun day(key: String, value: Int?, min: Int?, max: Int?) = DayCheckCondition(key, value, min, max)
        assertEquals(
            listOf(true, false, true, false, true, false, false, false),
            listOf(
                twoDaysAgo.isDayConditionMet(day("NPS_SENT_DAY", 2, 5, null)),
                twoDaysAgo.isDayConditionMet(day("NPS_SENT_DAY", null, 3, null)),
                twoDaysAgo.isDayConditionMet(day("NPS_SENT_DAY", null, 1, 2)),
                twoDaysAgo.isDayConditionMet(day("NPS_SENT_DAY", null, null, null)),
                checker(null).isDayConditionMet(day("NPS_SENT_DAY", null, 5, null)),
                checker(null).isDayConditionMet(day("GDPR_SHOWED_DAY", null, 0, null)),
                checker(0).isDayConditionMet(day("LOCATION_FOREGROUND_ACCEPT_DAY", null, 0, null)),
                twoDaysAgo.isDayConditionMet(day("NO_SUCH_KEY", null, 0, null)),
            ),
        )
    }
}
