package app.dialog.conditions

import app.dialog.events.DialogEventType
import app.dialog.events.ScreenType
import app.settings.sync.PendingSyncState
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.AndroidSdkVersionCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.InteractionCondition
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.ScreenCondition
import device.DeviceBuildInfo
import holders.BooleanHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConditionEvaluatorsTest {
    private val range = IntRangeConditionEvaluator()

    @After
    fun clearHolder() {
        BooleanHolder.value = null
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
}
