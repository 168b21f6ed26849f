/*
 * Round-trips values through the app's preference classes under Robolectric. Each test writes
 * through one instance and reads through a fresh one built over the same named shared-preferences
 * file. Several classes are reached through dependency-injection modules and their factory
 * methods, so the bindings are exercised along with the stored values. Defaults are checked before
 * any write, which relies on each test starting with none of the keys it reads.
 */
package storage

import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.ShoppingListEnterFabVisibilityStore
import preferences.ShoppingListPreferenceFields
import privacy.prefs.PrivacyPreferences
import sharedprefs.provider.NamedSharedPreferencesProvider
import app.di2.BrandCellShownReaderFactory
import app.di2.BrandCellShownWriterFactory
import app.di2.DorviZaPreferencesModule
import app.di2.TutorialStateReaderFactory
import app.di2.TutorialStateWriterFactory
import dorviza.DorviZaPreferences
import app.preferences2.NotificationPreferences
import app.location2.CityNameAndPostCode
import com.brarato.api.model.leaflet.LatLng
import location.prefs.LocationPreferences
import app.preferences2.AppInstallPreferences
import app.preferences2.UserPreferences
import brand.migration.BrandStateStorageCleaner
import app.di2.CardsJsonAdapterFactoryModule
import app.preferences2.ThemePreferences
import com.brarato.brarato2.fragments.dialogs.changetheme.utils.ThemeTypeJsonAdapter
import theme.ThemeType
import app.di2.LocationPreferencesModule
import location.coordinates.AcceptanceCoordinatesPreferences
import location.coordinates.RejectionCoordinatesPreferences
import crash.lastsession.LastCrashStorage
import crash.lastsession.LastCrashTimeAndSessionStore
import sessions.SessionCounter
import time.TimeProvider
import app.settings.sync.SyncIntervalSettings
import app.settings.sync.SyncSettings
import app.authorization.AuthorizationPreferences
import app.onboarding.OnboardingScreenPrefs
import app.onboarding.ScreenCompletionReader

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    /**
     * Each call builds a new Modifier over "MyPrefsFile", so a fresh instance sees only what was
     * persisted, not what an earlier instance held.
     */
    private fun modifier() = Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))

    @Test
    fun privacyAcceptanceIsReadBackAndAbsentUntilWritten() {
        val writer = PrivacyPreferences(modifier())
        assertNull(writer.getSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen())
        // Zero is written so the read back shows a stored 0 is told apart from the null of an
        // absent value.
        writer.setSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen(0)
        writer.setTermsAndPrivacyPolicyAcceptedVersion("v3")

        val reader = PrivacyPreferences(modifier())
        assertEquals(0, reader.getSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen())
        assertEquals("v3", reader.getTermsAndPrivacyPolicyAcceptedVersion())
    }

    @Test
    fun enterFabStaysVisibleUntilHidden() {
        val store = ShoppingListEnterFabVisibilityStore(ShoppingListPreferenceFields(modifier()))
        // Nothing is stored yet, so true here is the store's default.
        assertEquals(true, store.isEnterFabVisible())
        store.setEnterFabVisible(false)
        assertFalse(ShoppingListEnterFabVisibilityStore(ShoppingListPreferenceFields(modifier())).isEnterFabVisible())
    }

    @Test
    fun tutorialAndBrandCellWritersAreReadBackThroughTheirReaders() {
        val module = DorviZaPreferencesModule()
        val writer = TutorialStateWriterFactory.provideTutorialStateWriter(module, DorviZaPreferences(modifier()))
        // Brand 4's cell is counted once and its tutorial recorded once. The readers must each see
        // 1, which shows the two counters under one brand id stay apart.
        BrandCellShownWriterFactory.provideBrandCellShownWriter(module, DorviZaPreferences(modifier())).incrementBrandCellShownCount(4)
        writer.setSessionOfLastTutorialShown(2)
        writer.recordTutorialShown(4)

        val reader = TutorialStateReaderFactory.provideTutorialStateReader(module, DorviZaPreferences(modifier()))
        assertEquals(2, reader.getSessionOfLastTutorialShown())
        assertEquals(1, reader.getNumberOfTutorialShownForBrand(4))
        assertEquals(1, BrandCellShownReaderFactory.provideBrandCellShownReader(module, DorviZaPreferences(modifier())).getBrandCellShownCount(4))
    }

    @Test
    fun clearingNotifiedLeafletIdsKeepsTheBottomSheetCopy() {
        // The save must fill both the last-notification ids and the bottom-sheet copy. The clear
        // then empties only the first, which reads back as an empty string, not null.
        NotificationPreferences(modifier()).saveNewLeafletIds("4,9")
        NotificationPreferences(modifier()).clearLastNotificationNewLeafletIds()

        val reader = NotificationPreferences(modifier())
        assertEquals("", reader.getLastNotificationNewLeafletIds())
        assertEquals("4,9", reader.getBottomSheetNewLeafletIdsToShow())
    }

    @Test
    fun contentLocationAndLastKnownCoordinatesAreReadBackApart() {
        val writer = LocationPreferences(modifier())
        assertFalse(writer.hasLocationAccess())
        // updateLocation sets the content location, while saveCoordinates sets the last-known
        // point returned by currentLatLng. The two points differ so that any mix-up between them
        // shows.
        writer.updateLocation(LatLng(52.2297, 21.0122))
        writer.saveCityNameAndPostCode(CityNameAndPostCode("Warszawa", "00-001"))
        writer.saveCoordinates(LatLng(50.5, 19.25))

        val reader = LocationPreferences(modifier())
        assertEquals(LatLng(52.2297, 21.0122), reader.contentLocation)
        assertEquals(CityNameAndPostCode("Warszawa", "00-001"), reader.cityNameAndPostCode)
        assertEquals(LatLng(50.5, 19.25), reader.currentLatLng())
        // Null clears the content location, and a fresh reader then sees null.
        reader.updateLocation(null)
        assertNull(LocationPreferences(modifier()).contentLocation)
    }

    @Test
    fun brandStateCleanerClearsOnlyTheGivenBrandsLegacyState() {
        // Legacy keys are written raw, as notifyShop plus a brand id and a brand name plus
        // SeenTimes. Cleaning brand 4, "Milk", must reset notifyShop4 and MilkSeenTimes, while
        // brand 5 and "Bread" keep their values.
        listOf("notifyShop4" to 2, "notifyShop5" to 2, "MilkSeenTimes" to 3, "BreadSeenTimes" to 1).forEach { (key, value) -> modifier().putInt(key, value) }
        val milk = BaseBrandInfo(4, "Milk")
        BrandStateStorageCleaner(NotificationPreferences(modifier()), UserPreferences(modifier())).clean(listOf(milk))

        val users = UserPreferences(modifier())
        val notifications = NotificationPreferences(modifier())
        // In order: Milk seen times, Bread seen times, shop 4 count, shop 5 count. The cleared
        // entries read 0, and the untouched ones keep the 1 and 2 written above.
        assertEquals(listOf(0, 1, 0, 2), listOf(users.getSeenTimes("Milk"), users.getSeenTimes("Bread"), notifications.getShopNotificationCount(4), notifications.getShopNotificationCount(5)))
    }

    @Test
    fun adblockStatusIsAbsentUntilSavedAndDataFetchIsRecorded() {
        val writer = AppInstallPreferences(modifier())
        assertNull(writer.getAdblockStatus())
        assertFalse(writer.hasDataBeenFetched())
        // Status 0 again tells a stored zero apart from absent. A fetch time of 1234 makes
        // hasDataBeenFetched true.
        writer.saveAdblockStatus(0)
        writer.setLastDataFetched(1234L)

        val reader = AppInstallPreferences(modifier())
        assertEquals(0, reader.getAdblockStatus())
        assertTrue(reader.hasDataBeenFetched())
    }

    @Test
    fun selectingAThemeKeepsThePreviousOneAndAClearedForcedThemeReadsAsNone() {
        // The Moshi from the cards module is extended with the ThemeType adapter that the theme
        // preferences need.
        val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
            .newBuilder().add(ThemeTypeJsonAdapter()).build()
        // Each call builds a fresh instance over the same file, so every write below must persist
        // before the next one reads.
        fun preferences() = ThemePreferences(modifier(), moshi.adapter(com.brarato.brarato2.services.theme.ForceThemePendingData::class.java),
            moshi.adapter(com.brarato.api.model.ThemeInfoWithProperties::class.java), moshi.adapter(ThemeType::class.java))
        preferences().setSelectedThemeType(ThemeType.BuiltIn.DarkTheme)
        // Selecting the custom theme after the dark one moves dark into the previous slot.
        preferences().setSelectedThemeType(ThemeType.CustomTheme(7))
        // Clearing with nothing pending must still read back as null.
        preferences().clearPendingThemeToForce()
        preferences().setAlreadySeenThemes(setOf(3L, 5L))

        val reader = preferences()
        assertEquals(ThemeType.CustomTheme(7), reader.getSelectedThemeType())
        assertEquals(ThemeType.BuiltIn.DarkTheme, reader.getPreviousSelectedThemeType())
        assertNull(reader.getPendingThemeToForce())
        assertEquals(setOf(3L, 5L), reader.getAlreadySeenThemes())
    }

    @Test
    fun contentChangeAcceptanceAndRejectionCoordinatesAreKeptApart() {
        // One rejection instance serves both the provider and the saver. Its first read, before
        // any save, gives null.
        val module = LocationPreferencesModule()
        val rejection = RejectionCoordinatesPreferences(modifier())
        assertNull(module.bindLastRejectionCoordinatesProvider(rejection).getCoordinates())
        // The acceptance and rejection points differ, so a key shared between them would fail one
        // of the reads below.
        module.bindLastAcceptanceCoordinatesSaver(AcceptanceCoordinatesPreferences(modifier())).save(LatLng(52.2, 21.0))
        module.bindLastContentChangeRejectionCoordinatesSaver(rejection).save(LatLng(50.1, 19.9))
        assertEquals(LatLng(52.2, 21.0), module.bindLastAcceptanceCoordinatesProvider(AcceptanceCoordinatesPreferences(modifier())).getCoordinates())
        assertEquals(LatLng(50.1, 19.9), module.bindLastRejectionCoordinatesProvider(RejectionCoordinatesPreferences(modifier())).getCoordinates())
    }

    @Test
    fun lastCrashSessionAndTimeAreReadBackOnceSaved() {
        // A fixed clock, so the saved crash timestamp is exactly 1234.
        val clock = object : TimeProvider() {
            override fun now() = 1234L
        }
        // Four increments put the counter at 4 before the crash is saved.
        val sessions = SessionCounter(modifier()).apply { repeat(4) { increment() } }
        val store = LastCrashTimeAndSessionStore(LastCrashStorage(modifier()), sessions, clock)
        assertNull(store.getSessionSinceLastCrash())
        assertNull(store.getLastCrashTimestamp())
        store.save()
        // Incrementing after the save checks that the stored session is the count at save time, 4,
        // not the live count of 5.
        sessions.increment()
        val reader = LastCrashTimeAndSessionStore(LastCrashStorage(modifier()), sessions, clock)
        assertEquals(4, reader.getSessionSinceLastCrash())
        assertEquals(1234L, reader.getLastCrashTimestamp())
    }

    @Test
    fun onboardingScreenCompletionIsReadBackThroughItsReader() {
        OnboardingScreenPrefs(modifier()).setLocationScreenCompleted(true)
        // Typed as the reader interface, so the read goes through that binding.
        val reader: ScreenCompletionReader = OnboardingScreenPrefs(modifier())
        assertTrue(reader.isLocationScreenCompleted())
        // Only the location screen was marked, so the notifications screen reads false.
        assertFalse(reader.isNotificationsScreenCompleted())
    }

    @Test
    fun tokensAreReadBackUntilCleared() {
        AuthorizationPreferences(modifier()).saveTokens("a1", "r1")
        val reader = AuthorizationPreferences(modifier())
        assertEquals("a1" to "r1", reader.getAccessToken() to reader.getRefreshToken())
        // Clearing through one instance is seen by a fresh one.
        reader.clearTokens()
        assertNull(AuthorizationPreferences(modifier()).getAccessToken())
    }

    @Test
    fun syncDelayDefaultsToAMinuteAndStoresNegativesAsZero() {
        val settings = SyncIntervalSettings(SyncSettings(modifier()))
        // With nothing stored, the delay reads 60. Writing -30 then reads back as 0 from a fresh
        // instance.
        assertEquals(60L, settings.getSyncDelay())
        settings.setSyncDelay(-30)
        assertEquals(0L, SyncIntervalSettings(SyncSettings(modifier())).getSyncDelay())
    }

    @Test
    fun favouritesStateIsAbsentUntilWrittenAndCountsPerBrand() {
        val module = app.di2.FavouriteBrandsPreferencesModule()
        // This state object is built once and read again after a separate store's write. It reads
        // 3 there, so its getter goes to storage each time rather than to a value fixed at
        // construction.
        val state = module.bindRemovedAllBrandsState(app.favourites.FavouritesStore(modifier()))
        assertNull(state.removedAllBrandsSession)
        module.bindRemovedAllBrandsWriter(app.favourites.FavouritesStore(modifier())).setRemovedAllBrandsSession(3)
        assertEquals(3, state.removedAllBrandsSession)
        val store = app.favourites.FavouritesStore(modifier())
        // Two increments for brand 42 give 2, while brand 7, never incremented, gives 0.
        store.incrementRemovedPromptCount(42)
        store.incrementRemovedPromptCount(42)
        assertEquals(2 to 0, store.getRemovedPromptCount(42) to store.getRemovedPromptCount(7))
    }

    @Test
    fun observedPhrasesStatesAndPushTypesAreReadBackThroughTheModulesReaders() {
        val module = app.di2.DortaBexPreferencesModule()
        // One screen enter and session 5 are written. The tutorial count is never incremented, so
        // it stays 0.
        app.di2.DortaBexScreenWriterFactory.provideDortaBexScreenWriter(module, dortabex.state.DortaBexState(modifier())).incrementNumberOfDortaBexScreenEnters()
        module.bindSearchTutorialWriter(dortabex.state.SearchTutorialState(modifier())).setDortaBexTutorialOnSearchSession(5)
        val search = app.di2.SearchTutorialReaderFactory.provideSearchTutorialReader(module, dortabex.state.SearchTutorialState(modifier()))
        assertEquals(1, app.di2.DortaBexScreenReaderFactory.provideDortaBexScreenReader(module, dortabex.state.DortaBexState(modifier())).getNumberOfDortaBexScreenEnters())
        assertEquals(5 to 0, search.getDortaBexTutorialOnSearchSession() to search.getDortaBexTutorialOnSearchCount())

        val workModule = app.di2.NotificationPreferencesModule()
        fun prefs() = notifications.NotificationDataFetchWorkPreferences(modifier())
        // Types saved through the saver are seen by a provider on a separate instance, and the
        // remover then empties them.
        app.di2.NotificationWorkSaverFactory.provideWorkSaver(workModule, prefs()).saveNotificationTypes(setOf("telvaVo", "newObservedOffers"))
        val provider = app.di2.NotificationWorkProviderFactory.provideWorkProvider(workModule, prefs())
        assertEquals(setOf("telvaVo", "newObservedOffers"), provider.getSilentPushTypes())
        app.di2.NotificationWorkRemoverFactory.provideWorkRemover(workModule, prefs()).removeNotificationTypes()
        // The provider was built before the removal yet reads empty, so it reads storage on each
        // call.
        assertTrue(provider.getSilentPushTypes().isEmpty())
    }

    @Test
    fun imageModuleDecodesInRgb565OnlyOnLowRamDevices() {
        val context = RuntimeEnvironment.getApplication()
        val module = app.di2.ImageModule()
        // The default Robolectric device is not low-RAM, so ARGB_8888 is expected.
        assertEquals(android.graphics.Bitmap.Config.ARGB_8888,
            app.di2.BitmapConfigFactory.provideBitmapConfig(module, app.di2.ImageSettingsFactory.provideImageSettings(module, context)))
        // The low-RAM flag is set on the activity manager's shadow, and the settings are built
        // again afterwards, giving RGB_565.
        org.robolectric.Shadows.shadowOf(context.getSystemService(android.app.ActivityManager::class.java)).setIsLowRamDevice(true)
        assertEquals(android.graphics.Bitmap.Config.RGB_565,
            app.di2.BitmapConfigFactory.provideBitmapConfig(module, app.di2.ImageSettingsFactory.provideImageSettings(module, context)))
    }
}
