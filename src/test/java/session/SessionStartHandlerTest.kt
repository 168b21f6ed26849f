/*
 * Checks that SessionStartHandler counts one session per SessionStateUpdater. Two handlers that
 * share one state count only once and record the last app-open time; a new state object counts
 * again. The counter and the app-open provider share one preferences-backed Modifier, so the
 * counts persist across handlers.
 */
package session

import app.crashreporting2.TimeOfLastAppOpenProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessions.SessionCounter
import sessions.SessionStateUpdater
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import time.TimeProvider

@RunWith(RobolectricTestRunner::class)
class SessionStartHandlerTest {
    /**
     * Both the counter and the app-open provider read and write through this one Modifier.
     */
    private val modifier = Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))
    private val counter = SessionCounter(modifier)
    private val appOpen = TimeOfLastAppOpenProvider(modifier, TimeProvider())

    @Test
    fun aSessionIsCountedOncePerProcess() {
        // Before any session start, no app-open time is stored.
        assertNull(appOpen.lastAppOpenTime())
        val stateInFirstProcess = SessionStateUpdater()
        SessionStartHandler(counter, stateInFirstProcess, appOpen).handleSessionStart()
        // A second handler with the same state object must not count again.
        SessionStartHandler(counter, stateInFirstProcess, appOpen).handleSessionStart()
        assertEquals(1, counter.numberOfSessions)
        assertNotNull(appOpen.lastAppOpenTime())

        // A new state object, updated with false, stands for the next process; the count then
        // rises to 2.
        val stateInNextProcess = SessionStateUpdater().apply { update(false) }
        SessionStartHandler(counter, stateInNextProcess, appOpen).handleSessionStart()
        assertEquals(2, counter.numberOfSessions)
    }
}
