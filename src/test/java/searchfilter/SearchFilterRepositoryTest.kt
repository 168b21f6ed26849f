package searchfilter

import app.consent2.LocationAwareBlixService
import app.di2.CardsJsonAdapterFactoryModule
import app.location2.CoordinatesLocationProvider
import com.brarato.api.BlixService
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.leaflet.LatLng
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.StandInServer

class SearchFilterRepositoryTest {
    private val server = StandInServer(StandInServer.load()).start()
    private val creator = ServiceCreator(OkHttpClient(), CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) })

    @After
    fun tearDown() = server.stop()

    @Test
    fun theFiltersOfAQueryNameTheBrandsOfItsOffers() = runBlocking {
        val service = LocationAwareBlixService(
            creator.create(server.baseUrl, emptyList(), BlixService::class.java),
            creator.create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java),
            object : CoordinatesLocationProvider { override val contentLocation: LatLng? = null },
        )

        val filters = SearchFilterRepository(service, SearchFilterConverter { "pl" }).getFilterMethods("milk")

        assertEquals(listOf(1L, 2L), filters.brandIds)
        assertEquals(emptyMap<Long, String>(), filters.categories)
    }
}
