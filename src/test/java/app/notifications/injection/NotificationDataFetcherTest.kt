package app.notifications.injection

import location.prefs.LocationPreferences
import androidx.room.Room
import app.consent2.LocationAwareBlixService
import app.crashreporting2.TimeOfLastAppOpenProvider
import app.di2.CardsJsonAdapterFactoryModule
import app.featureflags.FeatureFlagsConfig
import app.logging.NonFatalLogger
import app.notifications.HourAndMinuteParser
import app.notifications.NotificationDortaBexConfigProvider
import app.notifications.NotificationLastNewLeafletIdsProvider
import app.notifications.NotificationTelvaVoBrandsFilter
import app.notifications.NotificationTelvaVoEligibility
import app.notifications.NotificationTelvaVoModelConfigProvider
import app.notifications2.TelvaVoCopyProvider
import app.notifications2.TelvaVoNotificationBuilder
import app.preferences2.NotificationPreferences
import app.shops.ShopFetchInfoProvider
import appstartup.ApplicationForegroundStateProvider
import brandinteraction.BrandInteractionRepository
import com.brarato.api.BlixService
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.silentpush.TelvaVoNotificationTypeDto
import com.brarato.database.MiscDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import converters.FavouriteBrandsOnlyConverter
import dortabex.notification.DortaBexNotificationChecker
import dortabex.notification.DortaBexNotificationDelayCalculator
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import notification.model.NotificationContent
import notification.time.NotificationTimeVerifier
import notifications.NotificationAvailabilityChecker
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pelmetra.FeatureGate
import server.StandInServer
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import time.TimeProvider

/** A new-leaflets silent push: the favourite shops' leaflets newer than the last fetch become one notification, once. */
@RunWith(RobolectricTestRunner::class)
class NotificationDataFetcherTest {
    private inline fun <reified T> none(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer(StandInServer.load()).start()
    private val db = Room.inMemoryDatabaseBuilder(context, MiscDatabase::class.java).build()
    private val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
    private val clock = object : TimeProvider() { override fun now() = noon }
    private val modifier = Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile"))
    private val appOpen = TimeOfLastAppOpenProvider(modifier, clock)
    private val brands = BrandInteractionRepository(db.brandDao(), none(), clock)
    private val parser = HourAndMinuteParser(NonFatalLogger(FirebaseCrashlytics.getInstance()))
    private val verifier = NotificationTimeVerifier(clock)
    private val available = NotificationAvailabilityChecker(context)
    private val fetcher = NotificationDataFetcher(
        NotificationTelvaVoEligibility(NotificationTelvaVoModelConfigProvider(none(), parser), appOpen, clock,
            object : ApplicationForegroundStateProvider { override fun isEnabled() = false }, available, verifier),
        DortaBexNotificationChecker(NotificationDortaBexConfigProvider(none(), parser), available, FeatureGate(none<FeatureFlagsConfig>()), verifier),
        object : ShopFetchInfoProvider {
            override fun getLastFetchTimestamp() = LocalDate.of(2026, 12, 12).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        },
        DortaBexNotificationDelayCalculator(none(), none(), none()),
        brands,
        ServiceCreator(OkHttpClient(), CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }).let {
            LocationAwareBlixService(it.create(server.baseUrl, emptyList(), BlixService::class.java),
                it.create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java),
                LocationPreferences(Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))))
        },
    )

    @After
    fun close() {
        server.stop()
        db.close()
    }

    @Test
    fun newLeafletsOfFavouriteShopsAreNotifiedOnce() = runBlocking {
        brands.saveBrandIds(listOf(1, 2))
        listOf(1L, 2L).forEach { brands.saveInteractionState(brands.fetchInteractionState(it).apply { isFavourite = true }) }
        val types = setOf("new_leaflets_notifications")
        // Never opened: no new-leaflets notification is asked for.
        assertTrue(fetcher.getNotificationDataTypes(types).isFailure)

        appOpen.saveAppOpen()
        val dto = fetcher.getNotificationDataTypes(types).getOrThrow().single() as TelvaVoNotificationTypeDto
        val preferences = NotificationPreferences(modifier)
        val filter = NotificationTelvaVoBrandsFilter(NotificationLastNewLeafletIdsProvider(preferences))
        val newBrands = filter.filterNewBrands(FavouriteBrandsOnlyConverter(brands).convertToFavouriteBrands(dto.properties))
        val content = TelvaVoNotificationBuilder(TelvaVoCopyProvider(context)).buildTelvaVoNotification(newBrands)
        assertEquals(NotificationContent.SingleLeaflet("New leaflets from your favourite brands", "Corner Market", 11), content)

        preferences.saveNewLeafletIds("11")
        assertEquals(emptyList<Any>(), filter.filterNewBrands(FavouriteBrandsOnlyConverter(brands).convertToFavouriteBrands(dto.properties)))
    }
}
