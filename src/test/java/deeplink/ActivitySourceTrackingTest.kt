/*
 * Sends three sources through an Intent that is written to a Parcel and rebuilt from it. It checks
 * that the same instance comes back, then tracks each source with SubscribedResultSourceTracker,
 * which is wired to Firebase Analytics. ShadowLog captures the FirebaseAnalytics log tag, which
 * must show one event per source, in order, with the sources push, subscribed and deeplink.
 */
package deeplink

import analytics.AppTracker
import analytics.FirebaseAnalyticsEventTracker
import android.content.Intent
import android.os.Parcel
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.google.firebase.analytics.FirebaseAnalytics
import dortabex.SubscribedResultSourceResolver
import dortabex.SubscribedResultSourceTracker
import events.FirebaseEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import trackers.CompositeAppTracker

@RunWith(RobolectricTestRunner::class)
class ActivitySourceTrackingTest {

    /**
     * Writing the intent out and reading it back forces the extras to be marshalled, as they would
     * be when crossing a process boundary.
     */
    private fun throughParcel(source: ActivitySource): ActivitySource? {
        val intent = Intent()
        ActivitySourceIntents.putActivitySource(intent, source)
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinds the parcel to the start before it is read.
        parcel.setDataPosition(0)
        val received = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // Without the test's class loader, unparcelling the app-defined source classes in the
        // extras could fail.
        received.setExtrasClassLoader(javaClass.classLoader)
        return ActivitySourceIntents.activitySourceFrom(received)
    }

    @Test
    fun theSourceAnIntentCarriesDecidesTheTrackedScreenSource() {
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val tracker = SubscribedResultSourceTracker(
            SubscribedResultSourceResolver(),
            AppTracker(CompositeAppTracker.Builder().add(FirebaseEvent::class.java, FirebaseAnalyticsEventTracker(firebase)).build()),
        )
        val sources = listOf(
            DeepLinkSource.Notification.OnCleverTapNotificationClick,
            ActionSource.DortaBex.OpenResultScreen,
            DeepLinkSource.SearchGallery.OnBannerAdClick,
        )

        sources.forEach { sent ->
            val received = throughParcel(sent)!!
            // assertSame requires the reader to return the very same instance, not just an equal
            // copy.
            assertSame(sent, received)
            tracker.trackActivitySource(received)
        }

        // The notification click maps to push, opening the DortaBex result maps to subscribed, and
        // the banner ad click maps to deeplink.
        assertEquals(
            listOf("push", "subscribed", "deeplink").map { "subscribed_result_screen_displayed source=$it" },
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg },
        )
    }
}
