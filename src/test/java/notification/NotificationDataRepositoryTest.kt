package notification

import app.di2.CardsJsonAdapterFactoryModule
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.notification.UserNotificationDataRequest
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.StandInServer

/** Shown and clicked notifications reach the server stand-in through the app's service. */
class NotificationDataRepositoryTest {
    private val server = StandInServer(StandInServer.load()).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun shownAndClickedNotificationsAreReported() = runBlocking {
        val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
        val service = ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)
        val repository = NotificationDataRepository(service)

        repository.send(UserNotificationDataRequest("p1", null, mapOf("offer" to "milk"), NotificationSource.INAPP.value,
            NotificationType.EXTERNAL.value, 1_700_000_000L))
        repository.sendNotificationClicked("p1")

        val shown = server.state.notificationsShown.single()
        assertEquals(listOf("p1", null, mapOf("offer" to "milk"), "inapp", "external"),
            listOf(shown["pushId"], shown["title"], shown["content"], shown["source"], shown["type"]))
        assertEquals(listOf("p1"), server.state.notificationsClicked)
    }
}
