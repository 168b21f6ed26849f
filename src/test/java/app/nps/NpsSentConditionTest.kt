/*
 * Checks that the NPS_SENT_IN_CURRENT_VERSION condition holds only while the app version matches
 * the one in force when NPS was marked sent. The version is a mutable field read through a lambda,
 * so the test can move the app to a new version between checks.
 */
package app.nps

import app.dialog.conditions.NpsSentConditionEvaluator
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier

/** The NPS_SENT_IN_CURRENT_VERSION rule reads what the NPS flow records, per app version. */
@RunWith(RobolectricTestRunner::class)
class NpsSentConditionTest {
    private val modifier = Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("npsTest"))
    private var version = "1.0.0"
    /**
     * The store reads the version through this lambda on each use, so reassigning the field takes
     * effect at once.
     */
    private val store = NpsSentPreferences(modifier) { version }
    private val evaluator = NpsSentConditionEvaluator(store)
    /**
     * Evaluates the condition with the given expected value. It is true when the stored state
     * matches that value.
     */
    private fun sent(value: Boolean) = evaluator.evaluate(BooleanCheckCondition("NPS_SENT_IN_CURRENT_VERSION", value))

    @Test
    fun sentOnlyInTheVersionItWasSentIn() {
        assertTrue(sent(false))
        // Nothing is marked yet, so there is no timestamp.
        assertNull(store.getNpsSentTimestamp())

        store.markNpsSent(1234L)
        assertTrue(sent(true))
        assertEquals(1234L, store.getNpsSentTimestamp())

        // After a version change, the same record no longer counts as sent in the current version.
        version = "1.1.0"
        assertFalse(sent(true))
        assertTrue(sent(false))
    }
}
