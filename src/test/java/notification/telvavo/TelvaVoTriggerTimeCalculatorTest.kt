package notification.telvavo

import app.featureflags.FeatureFlagsConfig
import app.logging.NonFatalLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.notifications.HourAndMinuteParser
import app.notifications.NotificationTelvaVoModelConfigProvider
import app.random.RandomNumberProvider
import app.time.SpecificTimeCalculator
import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import time.TimeProvider

/** Without remote config: the next check is a polling period away, or (randomized, at 07:00) a random moment just after 08:00. */
class TelvaVoTriggerTimeCalculatorTest {
    private val noConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagsConfig::class.java)) { _, _, _ -> null } as FeatureFlagsConfig
    private fun todayAt(hour: Int) = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    private val now = todayAt(7)
    private val calculator = TelvaVoTriggerTimeCalculator(
        NotificationTelvaVoModelConfigProvider(noConfig, HourAndMinuteParser(NonFatalLogger(FirebaseCrashlytics.getInstance()))),
        RandomNumberProvider(),
        object : TimeProvider() { override fun now() = now },
        SpecificTimeCalculator(),
    )

    @Test
    fun nextTriggerTime() {
        assertEquals(now + 180 * 60_000L, calculator.getNextTriggerTimeMillis(randomize = false))

        val randomized = calculator.getNextTriggerTimeMillis(randomize = true)
        assertTrue(randomized in todayAt(8) until todayAt(8) + 15 * 60_000L)
    }
}
