/*
 * Drives AdInsertManager under Robolectric against a local StandInServer. Each manager's listeners
 * append text to one shared event list, and a helper idles the main looper until an event arrives.
 * The test checks that a served image loads, shows and is clicked through with its ad id and link.
 * It then checks that an image from the stopped server is reported with the network error type.
 */
package admanager

import android.app.Activity
import android.os.Looper
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.product.RecommendedProductOnPage
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import errors.CommonErrorTypeProvider
import errors.ErrorMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.qpony.adserver.adinsertview.image.ImageAdInsertView
import server.StandInServer

/** An ad page's insert: shown from its image and clicked through, or reported as a network failure. */
@RunWith(RobolectricTestRunner::class)
class AdInsertManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by every manager built in the test; it is cleared between the two cases.
     */
    private val events = mutableListOf<String>()

    /** The view is on screen, as on the ad page, so the image loader shows into it. */
    private fun manager(view: ImageAdInsertView) = AdInsertManager().apply {
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        setAdInsertView(view)
        setOnLoadedListener { events += "loaded" }
        setOnClickedListener { adId, url -> events += "click $adId $url" }
        setOnFailedListener { events += "failed " + CommonErrorTypeProvider().getErrorType(it) }
    }

    /**
     * Idles the main looper and sleeps 10 ms per round while no event has arrived, up to 500
     * rounds (about 5 seconds). Once an event is recorded, the remaining rounds do nothing.
     */
    private fun idleUntilAnEvent() =
        repeat(500) { if (events.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

    @Test
    fun aShownAdIsClickedThroughAndAnUnreachableOneIsANetworkError() {
        // Robolectric has no platform ImageDecoder, so images decode through BitmapFactory.
        SingletonImageLoader.setUnsafe { ImageLoader.Builder(it).components { add(BitmapFactoryDecoder.Factory()) }.build() }
        val server = StandInServer(StandInServer.load()).start()
        val base = server.baseUrl
        val view = ImageAdInsertView(context)
        manager(view).loadAdInsert(RecommendedProductOnPage("ad-1", "${base}img/ad.png", "https://example.com/milk", "Milk"))
        idleUntilAnEvent()
        // Stopping the server after the first ad loaded makes the same base URL unreachable for
        // the second ad.
        server.stop()
        // The click comes after loading, so its event follows "loaded" in the expected list.
        view.performClick()

        assertEquals(listOf("loaded", "click ad-1 https://example.com/milk"), events)
        assertNotNull(view.drawable)

        events.clear()
        manager(ImageAdInsertView(context)).loadAdInsert(RecommendedProductOnPage("ad-2", "${base}img/gone.png", "https://example.com/x", "X"))
        idleUntilAnEvent()
        // The failed image load must map to ErrorMapper.NETWORK through CommonErrorTypeProvider.
        assertEquals(listOf("failed " + ErrorMapper.NETWORK), events)
        // Restores the default singleton image loader, so the BitmapFactory loader set above stays
        // out of other tests.
        SingletonImageLoader.reset()
    }
}
