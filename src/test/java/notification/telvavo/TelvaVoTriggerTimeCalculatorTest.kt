/*
 * Checks TelvaVoTriggerTimeCalculator with the app's real feature flags, parsed into hours by
 * HourAndMinuteParser, and a clock fixed at 07:00 today. Random numbers and time arithmetic come
 * from the app's own providers, so only the clock is fixed.
 */
package notification.telvavo

import app.di.ComponentProvider
import app.notifications.HourAndMinuteParser
import app.notifications.NotificationTelvaVoModelConfigProvider
import app.random.RandomNumberProvider
import app.time.SpecificTimeCalculator
import com.brarato.brarato2.application.BlixApplication
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import time.TimeProvider

/**
 * With the app's remote-config defaults (08:00-22:00, polling every 180 minutes, up to 15 minutes' delay), read by the
 * graph's feature flags: the next check is a polling period away, or (randomized, at 07:00) a random moment just after 08:00.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class TelvaVoTriggerTimeCalculatorTest {
    /**
     * The app's dependency graph supplies the feature flags and the logger that the parser uses.
     */
    private val graph = ComponentProvider.get(RuntimeEnvironment.getApplication())
    /**
     * Today's date at the given hour, with minutes, seconds and milliseconds zeroed, in the
     * default time zone.
     */
    private fun todayAt(hour: Int) = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    /**
     * 07:00 is before the 08:00 window start, which makes the randomized case move to the window's
     * opening.
     */
    private val now = todayAt(7)
    private val calculator = TelvaVoTriggerTimeCalculator(
        NotificationTelvaVoModelConfigProvider(graph.getFeatureFlags(), HourAndMinuteParser(graph.getNonFatalLogger())),
        RandomNumberProvider(),
        object : TimeProvider() { override fun now() = now },
        SpecificTimeCalculator(),
    )

    @Test
    fun nextTriggerTime() {
        // Not randomized: 180 minutes from now, that is 10,800,000 ms after 07:00, which is 10:00.
        assertEquals(now + 180 * 60_000L, calculator.getNextTriggerTimeMillis(randomize = false))

        val randomized = calculator.getNextTriggerTimeMillis(randomize = true)
        // Randomized: somewhere in [08:00, 08:15), the window start plus at most 15 minutes.
        assertTrue(randomized in todayAt(8) until todayAt(8) + 15 * 60_000L)
    }
}
