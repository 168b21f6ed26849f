/*
 * Builds the remote config reader with its full set of parsers and resolvers and checks it through
 * FeatureFlagsStore. Loading serves the local defaults through each kind of getter, fetching
 * reports success, and the feature flag checkers read their own keys. The status manager is shared
 * between the reader and the assertions, and statuses are read only after the main looper is
 * drained. The Firebase Remote Config instance is process-wide, so the test that changes a default
 * sets it back afterwards.
 */
package app.remoteconfig

import android.os.Looper
import app.consent2.FeatureFlagReader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import featureflags.FeatureFlagsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.consent2.FeatureFlagChecker as SwipeToleranceFlag
import app.leaflet.impressions.FeatureFlagChecker as SearchGalleryFlag

@RunWith(RobolectricTestRunner::class)
class RemoteConfigReaderTest {
    /**
     * Passed to the reader so the test can observe the init and fetch statuses it publishes.
     */
    private val statusManager = RemoteConfigStatusManager()
    private val reader = RemoteConfigFactory().let { factory ->
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        factory.createRemoteConfigSettings(
            factory.getFirebaseRemoteConfig(), factory.createDefaultValuesProvider(), MoshiHolder(moshi),
            RemoteConfigVariantSelector(), NotificationTelvaVoConfigJsonParser(moshi),
            NotificationRaldeVexConfigJsonParser(moshi), AdInsertVersionResolver(), MainFeedFilterParser(),
            statusManager, SearchHintAnimationResolver(), ShoplistCleanerTypeResolver(), DortaBexSegmentParser(),
            StringToListConverter(), TrackingBrandsIdsJsonParser(moshi), KeywordConditionJsonParser(moshi),
            NotificationDortaBexConfigJsonParser(moshi),
        )
    }

    /**
     * The store's load and fetch are the entry points the tests call.
     */
    private val store = FeatureFlagsStore(reader)

    @Test
    fun loadServesTheLocalDefaultsThroughEveryKindOfGetter() {
        store.load()
        // Completion is delivered on the main looper; without idling, the status would not yet
        // read COMPLETE.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RemoteConfigStatus.COMPLETE, statusManager.initStatus.value)
        assertEquals(300L, reader.getSearchSuggestionsDebounceTime())
        assertTrue(reader.isCmpSinglePermissionGrantedMeansGdprAccepted())
        assertFalse(reader.isReceiptFeatureEnabled())
        // A list-valued default, parsed into Long ids in the order stored.
        assertEquals(listOf(372L, 366L, 363L, 4L, 375L, 369L), reader.getLeafletCoverShowTrackingBrands())
        // JSON-valued defaults come back parsed into config objects.
        assertEquals(180L, reader.getTelvaVoConfig()!!.pollingFrequencyInMinutes)
        assertEquals("8:30", reader.getRaldeVexConfig()!!.startTime)
        assertEquals(MainFeedFilter.WITH_LEAFLETS, reader.getMainFeedFilter())
        assertEquals("Da, vreau", reader.getMainScreenPopupPrompt(LanguageVariant.ROMANIA)!!.primaryLabel)
        // The popup prompt exists only for some language variants: POLAND gets none, and the
        // keyword condition has no default, so both are null.
        assertNull(reader.getMainScreenPopupPrompt(LanguageVariant.POLAND))
        assertNull(reader.getKeywordCondition())
    }

    @Test
    fun fetchPublishesSuccess() {
        // Before any fetch, the status starts at NOT_FETCHED_YET.
        assertEquals(FetchStatus.NOT_FETCHED_YET, statusManager.fetchStatus.value)

        store.fetch()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FetchStatus.SUCCESS, statusManager.fetchStatus.value)
    }

    @Test
    fun flagReadersReadTheirOwnFlags() {
        store.load()
        shadowOf(Looper.getMainLooper()).idle()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Overrides one default on the shared instance so the swipe tolerance checker reads false.
        // This shows that checker reads that key and not the other flag.
        remoteConfig.setDefaultsAsync(mapOf("gallery_swipe_tolerance_enabled" to false))
        try {
            assertFalse(SwipeToleranceFlag(reader).isFeatureEnabled())
            assertTrue(SearchGalleryFlag(reader).isFeatureEnabled())
            assertEquals(700L, FeatureFlagReader(reader).getFeatureValue())
        } finally {
            // Sets the default back to true in any case, because the shared instance outlives this
            // test.
            remoteConfig.setDefaultsAsync(mapOf("gallery_swipe_tolerance_enabled" to true))
        }
    }
}
