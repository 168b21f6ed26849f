package server

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits for what a screen shows after work off the main thread (the stand-in's replies, storage reads): the
 * main looper's clock moves on by bounded steps until [found] gives a value.
 */
fun <T : Any> waitFor(what: String, found: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        found()?.let { return it }
        Thread.sleep(10)
    }
    error("no $what")
}
