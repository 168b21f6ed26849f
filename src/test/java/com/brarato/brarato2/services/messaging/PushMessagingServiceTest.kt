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
import app.di.ComponentProvider
import com.brarato.brarato2.activities.WebViewActivity
import com.brarato.brarato2.activities.deeplink.RedirectDeepLinkActivity
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato.search.SearchActivity
import deeplink.ActivitySourceIntents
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

    private fun deliver(data: Pair<String, String>) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.packageName)
            .putExtras(bundleOf("from" to "fcm-sender", data))
        assertEquals(PushMessagingService::class.java.name, application.packageManager.resolveService(event, 0)?.serviceInfo?.name)
        Robolectric.buildService(PushMessagingService::class.java, event).create().startCommand(0, 1)
    }

    /** What a tap on the one notification shown starts. */
    private fun tap(title: String): Intent {
        val notification = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE))
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun aPushShowsAndItsTapOpensItsScreenAndIsReported() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        deliver("properties" to """{"pushId":"push-1","title":"New leaflets","text":"From your shops","link":"brarato://com.brarato.brarato2/brand?brand_id=1"}""")

        val redirect = Robolectric.buildActivity(RedirectDeepLinkActivity::class.java, tap("New leaflets")).setup().get()
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(redirect).nextStartedActivity).setup().get()
        assertEquals(DeepLinkSource.Notification.OnLocalNotificationClick, ActivitySourceIntents.activitySourceFrom(shop.intent))

        assertClickReported("push-1")
    }

    /** The click report waits for a network; it reaches the stand-in once one is there. */
    private fun assertClickReported(pushId: String) {
        WorkManager.getInstance(application).getWorkInfosForUniqueWork(pushId).get()
            .forEach { WorkManagerTestInitHelper.getTestDriver(application)!!.setAllConstraintsMet(it.id) }
        repeat(200) { if (standIn.server.state.notificationsClicked.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(listOf(pushId), standIn.server.state.notificationsClicked)
    }

    @Test
    fun aPushOfAWebPageOpensItInTheAppAndIsReported() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        deliver("properties" to """{"pushId":"push-2","title":"Sale","link":"https://shop.example/sale"}""")

        val tapped = tap("Sale")
        assertEquals(WebViewActivity::class.java.name, tapped.component?.className)
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, tapped).setup().get()
        assertEquals("https://shop.example/sale", shadowOf(webView).nextStartedActivity?.dataString)
        assertClickReported("push-2")
    }

    @Test
    fun aPushOfASearchOpensTheSearchAndIsReported() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        deliver("properties" to """{"pushId":"push-3","title":"Bread offers","link":"brarato://com.brarato.brarato2/search?query=bread"}""")

        val redirect = Robolectric.buildActivity(RedirectDeepLinkActivity::class.java, tap("Bread offers")).setup().get()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(redirect).nextStartedActivity).setup().get()
        assertEquals(DeepLinkSource.Notification.OnLocalNotificationClick, ActivitySourceIntents.activitySourceFrom(search.intent))
        assertClickReported("push-3")
    }

    @Test
    fun aSilentPushKeepsItsTypesForTheFetchItEnqueues() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        deliver("silentPushTypes" to "new_leaflets_notifications")

        val types = NotificationDataFetchWorkPreferences(ComponentProvider.get(application).preferenceModifier).getSilentPushTypes()
        assertEquals(setOf("new_leaflets_notifications"), types)
        val fetch = WorkManager.getInstance(application).getWorkInfosForUniqueWork("notification_data_fetch_worker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, fetch.state)
    }
}
