package repository

import app.preferences2.NotificationConfigPreferences
import com.brarato.api.NotificationConfigService
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConfigAdapterFactory
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ServerState
import server.StandInServer
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier

/** The notification config fetched from the server stand-in, stored and read back from preferences. */
@RunWith(RobolectricTestRunner::class)
class NotificationConfigRepositoryTest {
    private val moshi = Moshi.Builder().apply { ConfigAdapterFactory().createAdapters().forEach { add(it) } }.build()
    private val preferences = NotificationConfigPreferences(
        Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("config")),
        moshi.adapter(NotificationConfigModel::class.java),
    )
    private var server = StandInServer(StandInServer.load()).start()

    private fun repository() = NotificationConfigRepository(
        ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), NotificationConfigService::class.java),
        preferences,
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun fetchedConfigIsStoredAndReadBack() {
        assertTrue(runBlocking { repository().fetchConfig() }.isSuccess)

        val dialog = preferences.getNotificationConfig()!!.dialogs.single()
        assertEquals("RATE_APP", dialog.name)
        assertEquals(
            ConditionModel.SessionCheckCondition("SESSION", null, 3, null),
            (dialog.condition as ConditionModel.RulesCondition).conditions.first(),
        )
        assertEquals("", preferences.getNotificationConfigVersion())
    }

    @Test
    fun aServerWithoutConfigIsAFailureAndStoresNothing() {
        server.stop()
        server = StandInServer(ServerState(emptyMap())).start()

        assertTrue(runBlocking { repository().fetchConfig() }.isFailure)
        assertNull(preferences.getNotificationConfig())
    }
}
