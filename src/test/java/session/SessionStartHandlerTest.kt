package session

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessions.SessionCounter
import sessions.SessionStateUpdater
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier

@RunWith(RobolectricTestRunner::class)
class SessionStartHandlerTest {
    private val counter =
        SessionCounter(Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile")))

    @Test
    fun aSessionIsCountedOncePerProcess() {
        val stateInFirstProcess = SessionStateUpdater()
        SessionStartHandler(counter, stateInFirstProcess).handleSessionStart()
        SessionStartHandler(counter, stateInFirstProcess).handleSessionStart()
        assertEquals(1, counter.numberOfSessions)

        val stateInNextProcess = SessionStateUpdater().apply { update(false) }
        SessionStartHandler(counter, stateInNextProcess).handleSessionStart()
        assertEquals(2, counter.numberOfSessions)
    }
}
