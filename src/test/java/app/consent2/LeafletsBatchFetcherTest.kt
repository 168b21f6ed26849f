/*
 * Builds a BlixService with the app's Moshi against a local server, fetches two leaflets, stops
 * the server, and asks for one of them again. That second answer can only come from the
 * LeafletCache.
 */
package app.consent2

import app.di2.CardsJsonAdapterFactoryModule
import com.brarato.api.BlixService
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import server.StandInServer

/** Leaflets come from the server once and from the cache afterwards, in the order asked. */
class LeafletsBatchFetcherTest {
    @Test
    fun cachedLeafletsNeedNoServer() = runBlocking {
        val server = StandInServer(StandInServer.load()).start()
        val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
        val service = ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), BlixService::class.java)
        val fetcher = LeafletsBatchFetcher(service, LeafletCache())

        // Ids come back in the order asked, 21 before 11.
        assertEquals(listOf(21L, 11L), fetcher.getLeafletsWithBrandAndPages(listOf(21L, 11L)).map { it.id })
        server.stop()

        // The server is down, so any request would fail, and leaflet 11 has to be served from the
        // cache.
        assertEquals(listOf(11L), fetcher.getLeafletsWithBrandAndPages(listOf(11L)).map { it.id })
    }
}
