package com.brarato.brarato2.services.messaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.crashreporting2.TimeOfLastAppOpenProvider
import app.di.ComponentProvider
import app.preferences2.AppInstallPreferences
import com.brarato.brarato.notifications.monitoring.SendInfoToServerAboutShowedNotificationWorker
import com.brarato.brarato2.activities.WebViewActivity
import com.brarato.brarato2.activities.deeplink.RedirectDeepLinkActivity
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato.search.SearchActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import deeplink.ActivitySourceIntents
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import notifications.NotificationDataFetchWorkPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor
import server.waitOutTheDaysLastMinute
import time.TimeProvider

/**
 * A server push delivered as FCM delivers it (the manifest's messaging service, started with the message's data)
 * shows its notification; a tap opens its link in the app (a web page through WebViewActivity), and the screen it
 * reaches reports the click to the stand-in. A silent push's types are kept for the data fetch it enqueues.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class PushMessagingServiceTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Builds the intent Firebase Messaging hands the app for an incoming message: the messaging
     * event action, this package, a sender and each data pair as a string extra.
     */
    private fun deliver(vararg data: Pair<String, String>) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.packageName)
            .putExtras(bundleOf("from" to "fcm-sender", *data))
        // Proves the manifest routes this action to PushMessagingService before the service is
        // created and given the intent.
        assertEquals(PushMessagingService::class.java.name, application.packageManager.resolveService(event, 0)?.serviceInfo?.name)
        Robolectric.buildService(PushMessagingService::class.java, event).create().startCommand(0, 1)
    }

    /** What a tap on the one notification shown starts. */
    private fun tap(title: String): Intent {
        // single() fails the test unless exactly one notification was posted.
        val notification = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent the PendingIntent was made from, so the test can start that
        // activity itself.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun aPushShowsAndItsTapOpensItsScreenAndIsReported() {
        // SynchronousExecutor runs released work on the calling thread, but work with unmet
        // constraints still waits until the test driver releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The whole payload is one JSON string under "properties"; its brand deep link should pass
        // through the redirect activity to the shop screen.
        deliver("properties" to """{"pushId":"push-1","title":"New leaflets","text":"From your shops","link":"brarato://com.brarato.brarato2/brand?brand_id=1"}""")

        // setup() takes the redirect activity through create, start and resume; the activity it
        // then started is the link's target, which is built next from that same intent.
        val redirect = Robolectric.buildActivity(RedirectDeepLinkActivity::class.java, tap("New leaflets")).setup().get()
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(redirect).nextStartedActivity).setup().get()
        // The source tag carried on the forwarded intent marks the open as a notification click.
        assertEquals(DeepLinkSource.Notification.OnLocalNotificationClick, ActivitySourceIntents.activitySourceFrom(shop.intent))

        assertClickReported("push-1")
    }

    /** The click report waits for a network; it reaches the stand-in once one is there. */
    private fun assertClickReported(pushId: String) {
        // The report's work is unique work named after the push id.
        runWhenOnline(pushId)
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds, give
        // the report's network call time to land; rounds after a click is recorded do nothing.
        repeat(200) { if (standIn.server.state.notificationsClicked.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // Exact list equality also proves the click was reported only once.
        assertEquals(listOf(pushId), standIn.server.state.notificationsClicked)
    }

    /** Runs the unique work [name] as a network comes, and gives its last state once it has ended. */
    private fun runWhenOnline(name: String): WorkInfo.State {
        // The info list is queried anew on each call, so the wait below sees the work's state
        // change.
        val works = { WorkManager.getInstance(application).getWorkInfosForUniqueWork(name).get() }
        // The !! relies on initializeTestWorkManager having run earlier in the same test.
        works().forEach { WorkManagerTestInitHelper.getTestDriver(application)!!.setAllConstraintsMet(it.id) }
        // The lambda gives null until the last listed work has finished, then that final state;
        // this matters when the same unique name was enqueued more than once, as in the silent
        // push test.
        return waitFor("work $name") { works().last().state.takeIf { it.isFinished } }
    }

    @Test
    fun aPushOfAWebPageOpensItInTheAppAndIsReported() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // An https link is not one of the app's deep links, so its tap leads to WebViewActivity
        // and not to the redirect activity.
        deliver("properties" to """{"pushId":"push-2","title":"Sale","link":"https://shop.example/sale"}""")

        val tapped = tap("Sale")
        assertEquals(WebViewActivity::class.java.name, tapped.component?.className)
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, tapped).setup().get()
        // The pushed URL comes back as the data of the activity WebViewActivity starts next.
        assertEquals("https://shop.example/sale", shadowOf(webView).nextStartedActivity?.dataString)
        assertClickReported("push-2")
    }

    @Test
    fun aPushOfASearchOpensTheSearchAndIsReported() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // A search deep link with query=bread, which should reach SearchActivity through the
        // redirect activity.
        deliver("properties" to """{"pushId":"push-3","title":"Bread offers","link":"brarato://com.brarato.brarato2/search?query=bread"}""")

        val redirect = Robolectric.buildActivity(RedirectDeepLinkActivity::class.java, tap("Bread offers")).setup().get()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(redirect).nextStartedActivity).setup().get()
        assertEquals(DeepLinkSource.Notification.OnLocalNotificationClick, ActivitySourceIntents.activitySourceFrom(search.intent))
        assertClickReported("push-3")
    }

    /**
     * A silent push keeps its types for the fetch it enqueues. Before the app was ever opened the fetch fails and
     * keeps them; after, the favourite shops' new leaflets are notified once, the types go and the shown
     * notification is reported.
     */
    @Test
    fun aSilentPushFetchesAndNotifiesTheFavouriteShopsNewLeafletsOnce() {
        // The configured window below ends at 23:59 and the dates are counted in days from today,
        // so the test first gets past the day's last minute.
        waitOutTheDaysLastMinute()
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val graph = ComponentProvider.get(application)
        // Reads back the silent push types the service stores for the fetch worker.
        val types = NotificationDataFetchWorkPreferences(graph.preferenceModifier)
        val brands = graph.getBrandInteractionRepository()
        runBlocking {
            brands.saveBrandIds(listOf(1, 2))
            // Each brand's interaction state is read, marked favourite and saved back, so brands 1
            // and 2 both count as favourites.
            listOf(1L, 2L).forEach { brands.saveInteractionState(brands.fetchInteractionState(it).apply { isFavourite = true }) }
        }
        // the last fetch: after leaflet 21's start (six days back), before leaflet 11's (two days back)
        AppInstallPreferences(graph.preferenceModifier)
            .setLastDataFetched(LocalDate.now().minusDays(4).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        // As in-app defaults, these values apply when no fetched config overrides them; the window
        // spans the whole day.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("notification_new_leaflets_silent_push" to
            """{"start_time":"00:00","end_time":"23:59","max_start_time_delay_in_minutes":15,"polling_frequency_in_minutes":0,"silent_mode_in_days":100}"""))
        // Each call delivers the same silent push, then releases the fetch worker's unique work
        // and gives the state it ended in.
        val fetch = { deliver("silentPushTypes" to "new_leaflets_notifications"); runWhenOnline("notification_data_fetch_worker") }

        // With no app open ever saved, the fetch ends FAILED and the pending type stays stored.
        assertEquals(WorkInfo.State.FAILED, fetch())
        assertEquals(setOf("new_leaflets_notifications"), types.getSilentPushTypes())

        // Recording an app open now lets the next fetch succeed.
        TimeOfLastAppOpenProvider(graph.preferenceModifier, TimeProvider()).saveAppOpen()
        assertEquals(WorkInfo.State.SUCCEEDED, fetch())
        // A second successful fetch over the same data must not notify again; the title check
        // below allows exactly one notification.
        assertEquals(WorkInfo.State.SUCCEEDED, fetch())

        val shown = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications
        // mapNotNull drops notifications without a title, and list equality then rejects any
        // second titled one.
        assertEquals(listOf("New leaflets from your favourite brands"), shown.mapNotNull { it.extras.getString(Notification.EXTRA_TITLE) })
        assertEquals(emptySet<String>(), types.getSilentPushTypes())
        // The shown-notification report is tagged with its worker's class name; releasing its
        // constraints lets it send.
        WorkManager.getInstance(application).getWorkInfosByTag(SendInfoToServerAboutShowedNotificationWorker::class.java.name).get()
            .forEach { WorkManagerTestInitHelper.getTestDriver(application)!!.setAllConstraintsMet(it.id) }
        // singleOrNull gives null while no report has arrived, and also while more than one has.
        val report = waitFor("the shown report") { standIn.server.state.notificationsShown.singleOrNull() }
        // A notification the app builds itself is reported with source local_push and type system.
        assertEquals(listOf("New leaflets from your favourite brands", "local_push", "system"), listOf(report["title"], report["source"], report["type"]))
    }

    /** CleverTap shows its own pushes; the app reports each one to the server as shown, once a network is there. */
    @Test
    fun aCleverTapPushIsReportedAsShown() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The report below expects nt as its title and nm inside its content.
        deliver("wzrk_pn" to "true", "wzrk_id" to "ct-1", "nt" to "Weekend deals", "nm" to "Milk -30%")

        // The CleverTap report runs as unique work named after its wzrk_id, ct-1.
        assertEquals(WorkInfo.State.SUCCEEDED, runWhenOnline("ct-1"))
        val report = standIn.server.state.notificationsShown.single()
        // Source clevertap_push and type external set this report apart from the local_push and
        // system pair of a notification the app builds itself.
        assertEquals(listOf("ct-1", "Weekend deals", "clevertap_push", "external"), listOf(report["pushId"], report["title"], report["source"], report["type"]))
        // content carries the push's data as a map, so the raw nm value is checked there.
        assertEquals("Milk -30%", (report["content"] as Map<*, *>)["nm"])
    }
}
