package server

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits for what a screen shows after work off the main thread (the stand-in's replies, storage reads): the
 * main looper's clock moves on by bounded steps until [found] gives a value; on a loaded machine the steps go on
 * for up to a minute of real time, as the background threads may lag behind.
 */
fun <T : Any> waitFor(what: String, found: () -> T?): T {
    val deadline = System.currentTimeMillis() + 60_000
    var step = 0
    while (step++ < 300 || System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        found()?.let { return it }
        Thread.sleep(10)
    }
    error("no $what")
}

/** A notification window of "0:00" to "23:59" (its end left out) misses the day's last minute: a test run in it waits for the next day. */
fun waitOutTheDaysLastMinute() {
    val now = java.time.LocalTime.now()
    if (now.hour == 23 && now.minute == 59) Thread.sleep(Duration.between(now, java.time.LocalTime.MAX).toMillis() + 1000)
}
