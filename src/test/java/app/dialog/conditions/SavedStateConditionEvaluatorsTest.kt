/*
 * Drives holds from the sibling rules test after writing state straight into the app's stores.
 * Those stores are preferences through the component's modifier, Room DAOs, the static
 * StringHolder and CurrentLocationHolder, and permissions granted through Robolectric's shadow
 * application. now is read once per instance, and hour and day, in milliseconds, place stored
 * timestamps relative to it while the evaluators read their own clock slightly later. In every
 * case here that tries it, a condition with no value and no bounds fails. In the session, day and
 * shopping-list-entry cases, an exact value decides on its own even against bounds it would break.
 */
package app.dialog.conditions

import android.Manifest
import app.consent2.GdprPreferences
import app.di.ComponentProvider
import app.dortabex.data.ProposedPhraseSearchIncentiveShowEntity
import app.favourites.FavouritesStore
import app.location.CurrentLocationHolder
import app.nps.NpsSentPreferences
import app.preferences2.TutorialPreferences
import app.preferences2.UserPreferences
import app.terms.ConstantAppVersionProvider
import com.brarato.api.model.leaflet.LatLng
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.DayCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.FavouritesBrandsCountCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.LocationDistanceChangeMetersCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.LocationStatusCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.NotificationsConsentRationalesShowedHoursCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.RateAppValueCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.SessionCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ShowedCondition
import kotlinx.coroutines.runBlocking
import location.coordinates.AcceptanceCoordinatesPreferences
import location.coordinates.RejectionCoordinatesPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import selection.StringHolder
import server.StandInServerRule

/**
 * Conditions on stored state (flags, counts, sessions, days, location, phrase incentives), judged by the graph's
 * ViewConfigManager over the app's own stores, with the app's preferences and database set as each case needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class SavedStateConditionEvaluatorsTest {
    /**
     * JUnit applies this around every test here; the field is not read.
     */
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val component = ComponentProvider.get(app)
    private val modifier = component.getPreferenceModifier()
    private val user = UserPreferences(modifier)
    private val tutorials = TutorialPreferences(modifier)
    /**
     * Read once when JUnit builds the instance for a test, before any state is written.
     */
    private val now = System.currentTimeMillis()
    private val hour = 3_600_000L
    /**
     * 86,400,000 ms.
     */
    private val day = 24 * hour

    @After
    fun clearHolders() {
        // Both holders are static and outlive the test instance, so a value left here would reach
        // the next test.
        StringHolder.value = null
        CurrentLocationHolder.setCurrentLocation(null)
    }

    /**
     * Same pair as in DialogConditionRulesTest: [true, false] when the state is set, [false, true]
     * when it is not.
     */
    private fun both(key: String) = listOf(holds(BooleanCheckCondition(key, true)), holds(BooleanCheckCondition(key, false)))

    @Test
    fun booleanChecksMatchTheirStoredStateAndFalseMatchesAnUnsetOne() {
        val keys = listOf(
            "SORT_TYPE_WAS_CHANGED", "RECEIPT_ITEM_REMOVED_WITH_SWIPE", "TERMS_AND_PRIVACY_POLICY_STATUS", "ONBOARDING_FAVOURITES_SCREEN_COMPLETED",
        )
        // Read before any write: each key gives [false, true], so an unset state matches only
        // false.
        val unset = keys.map(::both)
        tutorials.setLastSyncAttempt(1) // positive pending seconds: the sort type was changed
        // Any positive timestamp counts as a swipe removal.
        modifier.putLong("receiptSwipeRemoveTimestamp", 1)
        // TERMS_AND_PRIVACY_POLICY_STATUS turns true from this flag, per the expected result.
        modifier.putBoolean("onboardingEnabled", true)
        modifier.putBoolean("favouritesScreenCompleted", true)
        // The expected list is four [false, true] pairs for the unset reads, followed by four
        // [true, false] pairs.
        assertEquals(keys.map { listOf(false, true) } + keys.map { listOf(true, false) }, unset + keys.map(::both))
    }

    @Test
    fun countsAndHoursFailWithoutAStoredValueAndCheckTheirBoundsOtherwise() {
        // Taken before any rating is stored: a minimum of 4 fails with nothing to compare.
        val noRating = holds(RateAppValueCondition(null, 4, null))
        modifier.putInt("rateAppValue", 4)
        val brands = component.getBrandInteractionRepository()
        runBlocking {
            // Four brands are known and the next line marks ids 1 to 3 as favourite, so the
            // favourite count is 3.
            brands.saveBrandIds(listOf(1, 2, 3, 4))
            listOf(1L, 2L, 3L).forEach { brands.saveInteractionState(brands.fetchInteractionState(it).apply { isFavourite = true }) }
        }
        // The stored 7 is the count ShoppingListEnterCountAfterCategoryTutorialShowedCondition
        // reads, as the expected results show.
        tutorials.setSyncDelayMillis(7)
        // Traced: no rating is false; rating 4 is true against minimum 4 and false against minimum
        // 5; 3 favourites are true within 1..3 and false against minimum 4; value 7 is true
        // although the bounds 1..2 exclude it, so the value decides alone; minimum 8 is false.
        assertEquals(
            listOf(false, true, false, true, false, true, false),
            listOf(
                noRating, holds(RateAppValueCondition(null, 4, null)), holds(RateAppValueCondition(null, 5, null)),
                holds(FavouritesBrandsCountCondition(null, 1, 3)), holds(FavouritesBrandsCountCondition(null, 4, null)),
                holds(ShoppingListEnterCountAfterCategoryTutorialShowedCondition(7, 1, 2)),
                holds(ShoppingListEnterCountAfterCategoryTutorialShowedCondition(null, 8, null)),
            ),
        )
    }

    @Test
    fun rationaleHoursCountFromTheLaterShowingAndTruncate() {
        // Arguments are value and minimum; the maximum is left null.
        fun hours(value: Long?, min: Long?) = holds(NotificationsConsentRationalesShowedHoursCondition(value, min, null))
        fun interactions(min: Int?, max: Int?) = holds(NotificationsConsentRationaleMainScreenInteractionsCountCondition(null, min, max))
        // Only the rationale timestamp is set, five hours before now.
        modifier.putLong("timestampOfLastNotificationRationaleShow", now - 5 * hour)
        // True at exactly 5 because the evaluator's clock runs a little past now and only whole
        // hours are kept.
        val rationaleOnly = hours(5, null)
        // 119 minutes ago is later than the five-hour-old rationale, so it becomes the reference
        // and the hours drop to 1 after truncation.
        modifier.putLong("timestampOfLastNotificationPrivilegePromptShowOnMainScreen", now - 119 * 60_000)
        modifier.putInt("notificationRationaleMainScreenInteractionsCount", 4)
        // Traced: 5 hours is true before the second write, then false; 1 hour is true; no value or
        // bound is false; 4 interactions are true within 3..4, false against minimum 5, and false
        // with no bounds.
        assertEquals(
            listOf(true, false, true, false, true, false, false),
            listOf(
                rationaleOnly, hours(5, null), hours(1, null), hours(null, null),
                interactions(3, 4), interactions(5, null), interactions(null, null),
            ),
        )
    }

    @Test
    fun selectedPhraseIncentiveCountsOnlyShowsWithinItsDays() = runBlocking {
        val dao = component.getBlixRoomDatabase().proposedPhraseDao()
        // Three "milk" shows, at one, two and eight days ago, and one "bread" show a day ago.
        listOf(now - day, now - 2 * day, now - 8 * day).forEach { dao.insert(ProposedPhraseSearchIncentiveShowEntity(0, "milk", it)) }
        dao.insert(ProposedPhraseSearchIncentiveShowEntity(0, "bread", now - day))
        fun shows(days: Int, min: Int) = holds(DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition(days, null, min, null))
        // Read before any phrase is selected: even minimum 0 fails.
        val noPhrase = shows(30, 0)
        StringHolder.value = "milk"
        // With "milk" selected, a 3-day window counts 2 and a 30-day window counts all 3. The
        // bread show is not counted, or minimum 3 would pass in the 3-day window.
        assertEquals(listOf(false, true, false, true), listOf(noPhrase, shows(3, 2), shows(3, 3), shows(30, 3)))
    }

    @Test
    fun locationDistanceMustFitFromBothStoredPointsAndNeedsACurrentLocation() {
        // Value null, minimum 500 m, maximum 2000 m.
        val oneToTwoKm = LocationDistanceChangeMetersCondition(null, 500f, 2000f)
        // No current location yet, so false.
        val unknownHere = holds(oneToTwoKm)
        CurrentLocationHolder.setCurrentLocation(LatLng(52.0, 21.0))
        // Current location set and no point stored: true, as asserted.
        val nothingStored = holds(oneToTwoKm)
        // Inside the 500..2000 m range, so still true.
        AcceptanceCoordinatesPreferences(modifier).save(LatLng(52.009, 21.0)) // about 1 km north
        val acceptedKmAway = holds(oneToTwoKm)
        // Outside the range; with both points stored, each must fit, so false.
        RejectionCoordinatesPreferences(modifier).save(LatLng(52.1, 21.0)) // about 11 km north
        // The last case has no bounds at all and fails.
        assertEquals(
            listOf(false, true, true, false, false),
            listOf(unknownHere, nothingStored, acceptedKmAway, holds(oneToTwoKm), holds(LocationDistanceChangeMetersCondition(null, null, null))),
        )
    }

    @Test
    fun locationStatusReadsDenialThenGrantedPermissionsThenWhetherItWasAsked() {
        // single throws unless exactly one of the five statuses holds, so each read also checks
        // that the statuses exclude each other.
        fun status() = listOf("DENIED", "BACKGROUND", "FOREGROUND", "ONCE", "NOT_DETERMINED").single { holds(LocationStatusCondition(listOf(it))) }
        val notAsked = status()
        // A stored session for the last ask makes the status read ONCE.
        user.setSessionWhenLocationPrivilegeAskLastSeen(3)
        val asked = status()
        // Coarse location alone gives FOREGROUND.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val foreground = status()
        // Adding background location gives BACKGROUND.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val background = status()
        // The permanent-denial flag wins over the granted permissions, so the last read is DENIED.
        user.setLocationPermanentlyDenied(true)
        assertEquals(listOf("NOT_DETERMINED", "ONCE", "FOREGROUND", "BACKGROUND", "DENIED"), listOf(notAsked, asked, foreground, background, status()))
    }

    @Test
    fun showedConditionsMatchTheStoredFlagAndNeverAnUnknownKey() {
        fun showed(key: String, value: Boolean) = holds(ShowedCondition(key, value))
        // Before either flag is stored, GDPR_SHOWED false holds, while the rationale asked as
        // shown (true) does not.
        val notShown = listOf(showed("GDPR_SHOWED", false), showed("LOCATION_FOREGROUND_RATIONALE_SHOWED", true))
        GdprPreferences(modifier).isGdprShowed = true
        user.setLocationForegroundRationaleShowed(true)
        // After both are stored, each matches only its true value, and an unknown key fails even
        // when asked for false.
        assertEquals(
            listOf(true, false, true, false, true, false),
            notShown + listOf(
                showed("GDPR_SHOWED", true), showed("GDPR_SHOWED", false), showed("LOCATION_FOREGROUND_RATIONALE_SHOWED", true),
                showed("NO_SUCH_KEY", false),
            ),
        )
    }

    @Test
    fun sessionChecksCountSessionsSinceTheStoredOneWhereAStoredZeroIsUnset() {
        // In the results below, sessions elapsed for a key equal this 12 minus a nonzero session
        // stored for it.
        modifier.putInt("numberOfSessions", 12)
        // 9 gives 3 sessions since the yellow cell was hidden.
        FavouritesStore(modifier).run { setYellowCellNotShownSession(9); setRemovedAllBrandsSession(0) }
        // 11 gives 1 session since the background decline.
        user.setLocationBackgroundDeclineSession(11)
        // A stored 0 here is read as never accepted.
        user.setLocationForegroundAcceptSession(0)
        fun check(key: String, value: Int?, min: Int?, max: Int?) = holds(SessionCheckCondition(key, value, min, max))
        // SESSION value 12 is true against minimum 20, so the value decides alone; 10..12 is true;
        // minimum 13 is false; no value or bounds is false. Yellow cell 3 is true within maximum
        // 3. Foreground accept with its 0 fails even minimum 0. REMOVE_FAVOURITE_BRANDS_SESSION
        // with its stored 0 matches value 12. Background decline 1 is false against minimum 2. An
        // unknown key is false.
        assertEquals(
            listOf(true, true, false, false, true, false, true, false, false),
            listOf(
                check("SESSION", 12, 20, null), check("SESSION", null, 10, 12), check("SESSION", null, 13, null),
                check("SESSION", null, null, null), check("FAVOURITE_YELLOW_CELL_HIDE_SESSION", null, null, 3),
                check("LOCATION_FOREGROUND_ACCEPT_SESSION", null, 0, null), check("REMOVE_FAVOURITE_BRANDS_SESSION", 12, null, null),
                check("LOCATION_BACKGROUND_DECLINE_SESSION", null, 2, null), check("NO_SUCH_KEY", null, 0, null),
            ),
        )
    }

    @Test
    fun dayChecksCountWholeDaysSinceTheEventAndFallBackPerKeyWithoutOne() {
        NpsSentPreferences(modifier, ConstantAppVersionProvider()).markNpsSent(now - 2 * day - hour) // 2 days and 1 hour: counts as 2
        // Arguments are key, value, minimum and maximum, in days.
        fun day(key: String, value: Int?, min: Int?, max: Int?) = holds(DayCheckCondition(key, value, min, max))
        // NPS value 2 is true despite minimum 5; minimum 3 is false; 1..2 is true; no value or
        // bounds is false. RATE_APP_DIALOG_SHOWED_DAY, with nothing written by this test, passes
        // minimum 5 through its own fallback. GDPR_SHOWED_DAY, LOCATION_FOREGROUND_ACCEPT_DAY and
        // an unknown key fail even minimum 0.
        assertEquals(
            listOf(true, false, true, false, true, false, false, false),
            listOf(
                day("NPS_SENT_DAY", 2, 5, null), day("NPS_SENT_DAY", null, 3, null), day("NPS_SENT_DAY", null, 1, 2),
                day("NPS_SENT_DAY", null, null, null), day("RATE_APP_DIALOG_SHOWED_DAY", null, 5, null),
                day("GDPR_SHOWED_DAY", null, 0, null), day("LOCATION_FOREGROUND_ACCEPT_DAY", null, 0, null), day("NO_SUCH_KEY", null, 0, null),
            ),
        )
    }
}
