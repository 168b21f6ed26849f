package app.tracking2

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExternalUrlCallerTest {

    @Test
    fun urlsAreResolvedAndCalledInOrderAndAFailedOneIsSkipped() = runBlocking {
        val calls = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                synchronized(calls) { calls += exchange.requestURI.toString() }
                exchange.sendResponseHeaders(204, -1)
                exchange.close()
            }
            start()
        }
        val base = "http://127.0.0.1:${server.address.port}"
        val macros = object : MacroHandler {
            override fun resolveMacros(url: String) = url.replace("[BASE]", base)
        }
        try {
            ExternalUrlCaller(OkHttpClient(), macros)
                .callAll(listOf("[BASE]/px/1", "not a url", "[BASE]/px/2?t=1"))
        } finally {
            server.stop(0)
        }
        assertEquals(listOf("/px/1", "/px/2?t=1"), calls)
    }
}
