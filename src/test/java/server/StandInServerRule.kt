package server

import app.di2.ApiModule
import org.junit.rules.ExternalResource

/** The server stand-in on its data file, started with the test; the app's API address points at it until the test ends. */
class StandInServerRule : ExternalResource() {
    val server = StandInServer(StandInServer.load()).start().also { System.setProperty(ApiModule.API_BASE_URL_PROPERTY, it.baseUrl) }

    override fun after() {
        server.stop()
        System.clearProperty(ApiModule.API_BASE_URL_PROPERTY)
    }
}
