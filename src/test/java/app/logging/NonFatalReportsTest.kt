/*
 * Checks which errors reach the Crashlytics instance and in what shape, reading them back from the
 * Robolectric log under the Crashlytics tag. Log entries that carry a throwable count as recorded
 * exceptions, and entries without one are the custom keys set alongside them. Each test clears
 * that log first, so only its own reports are seen.
 */
package app.logging

import androidx.lifecycle.Lifecycle
import app.crashreporting.reportException
import com.brarato.brarato2.utils.fabric.SharedShoppingListSendingChangesException
import com.brarato.brarato2.utils.fabric.SharedShoppingListSendingChangesIOException
import com.brarato.brarato2.utils.fabric.UnexpectedError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** What reaches Crashlytics (its stand-in logs under "Crashlytics") when the app reports an error. */
@RunWith(RobolectricTestRunner::class)
class NonFatalReportsTest {
    private val logger = NonFatalLogger(FirebaseCrashlytics.getInstance())

    /**
     * Recorded exceptions, in the order they were reported.
     */
    private fun recorded() = ShadowLog.getLogsForTag("Crashlytics").mapNotNull { it.throwable }

    /**
     * Custom keys show up as KEY=value messages with no throwable attached.
     */
    private fun keys() = ShadowLog.getLogsForTag("Crashlytics").filter { it.throwable == null }.map { it.msg }

    @Before
    fun setUp() {
        // Clearing the log keeps entries from earlier tests out of both helpers.
        ShadowLog.clear()
        // A test on the real application earlier in this JVM may have left collection off (no consent).
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    @Test
    fun expectedErrorsAreFilteredOutAndOthersReportedAsUnexpected() {
        // A cancellation and an error caused by an unknown host are both treated as expected, so
        // neither is recorded. Only the IllegalStateException below gets through, wrapped in
        // UnexpectedError.
        reportException(CancellationException())
        RuntimeException("offline", UnknownHostException("api")).reportException()
        val error = IllegalStateException("broken")
        error.reportException()

        val reported = recorded().single()
        assertTrue(reported is UnexpectedError)
        // The wrapper keeps the very same exception as its cause.
        assertSame(error, reported.cause)
    }

    @Test
    fun lifecycleNullPointerCarriesStateAndLastKnownUrl() {
        logger.reportLifecycleNullPointer(Lifecycle.State.STARTED, "https://example.org/a", "view gone")
        // With a null URL no URL key is set, and the recorded NullPointerException has no message,
        // as the two expected lists show.
        logger.reportLifecycleNullPointer(Lifecycle.State.DESTROYED, null, null)

        assertEquals(
            listOf("LIFECYCLE_STATE=STARTED", "URL=https://example.org/a", "LIFECYCLE_STATE=DESTROYED"),
            keys()
        )
        // The message given to the report becomes the exception's message.
        assertEquals(listOf("view gone", null), recorded().map { (it as NullPointerException).message })
    }

    @Test
    fun sharedListFailureWithIoCauseReportsOnlyThatCause() {
        val io = IOException("reset")
        val reporter = SharedShoppingListChangesReporter(logger)
        // A failure whose cause is an IOException is reported through that cause alone, wrapped in
        // the IO variant. A failure without such a cause goes out as the general variant, with the
        // original as its cause.
        reporter.reportSharedShoppingListFailure(RuntimeException(io))
        reporter.reportSharedShoppingListFailure(IllegalArgumentException("bad"))

        // Destructuring also fails the test if fewer than two exceptions were recorded.
        val (first, second) = recorded()
        assertTrue(first is SharedShoppingListSendingChangesIOException)
        assertSame(io, first.cause)
        assertTrue(second is SharedShoppingListSendingChangesException)
        assertTrue(second.cause is IllegalArgumentException)
    }
}
