/*
 * Checks that the app's tracking URL caller, taken from the real application's component, requests
 * each URL in the given order and carries on past an entry that is not a URL. A local JDK HTTP
 * server records the request paths it receives.
 */
package app.tracking2

import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/** The app's tracking-URL caller calls each URL in order and skips one that fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ExternalUrlCallerTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun urlsAreCalledInOrderAndAFailedOneIsSkipped() {
        val calls = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Requests are handled on the server's threads, so the shared list is guarded by its
            // own lock.
            createContext("/") { exchange ->
                synchronized(calls) { calls += exchange.requestURI.toString() }
                // A 204 with length -1 answers with no body.
                exchange.sendResponseHeaders(204, -1)
                exchange.close()
            }
            start()
        }
        val base = "http://127.0.0.1:${server.address.port}"
        try {
            ComponentProvider.get(RuntimeEnvironment.getApplication()).getTrackUrlCaller()
                .callTrackUrls(listOf("$base/px/1", "not a url", "$base/px/2?t=1"))
            // The calls run asynchronously, so the test polls until both valid URLs have been
            // requested.
            waitFor("both calls") { synchronized(calls) { calls.toList().takeIf { it.size == 2 } } }
        } finally {
            // Stopping the server in finally frees the port even if the wait fails.
            server.stop(0)
        }
        // Path and query arrive exactly as given, in the order of the input list.
        assertEquals(listOf("/px/1", "/px/2?t=1"), calls)
    }
}
