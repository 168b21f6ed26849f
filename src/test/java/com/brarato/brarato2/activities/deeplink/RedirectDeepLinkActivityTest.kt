/*
 * Checks that the app's links resolve through the manifest to RedirectDeepLinkActivity, which
 * finishes and starts each link's screen with its content as extras or data. The redirect helper
 * asserts the resolution and the finish, then returns the intent started next. The tests cover
 * leaflet, brand, search and loyalty-card links, and the challenge banner link from MainActivity's
 * view model coming back to MainActivity. They also cover an https link that goes through
 * SplashActivity first.
 */
package com.brarato.brarato2.activities.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.leaflet.events.LeafletSource
import app.main2.DortaviaMainViewModel
import app.shop.SearchUrlBuilder
import com.brarato.brarato.search.SearchActivity
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.loyaltycard.list.PrideRelListActivity
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.splash.SplashActivity
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity
import deeplink.ActivitySourceIntents
import leaflet2.DeepLinkSourceMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import java.time.Duration

/**
 * The app's links, started as VIEW intents, reach RedirectDeepLinkActivity through the manifest and open their
 * screens on their content; the feed's challenge banner link from the server stand-in stays in the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class RedirectDeepLinkActivityTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()

    /** The screen [intent] starts, after the package manager has resolved it to the redirect. */
    private fun redirect(intent: Intent): Intent {
        // resolveActivity matches the intent against the manifest's intent filters. This assertion
        // fails if a link's scheme, host or path stops reaching the redirect.
        assertEquals(RedirectDeepLinkActivity::class.java.name, application.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(RedirectDeepLinkActivity::class.java, intent).setup().get()
        // The redirect only passes the link on: it has already finished by the end of setup, after
        // starting the target.
        assertTrue(activity.isFinishing)
        return requireNotNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * setPackage keeps the resolution inside this app.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(application.packageName)

    private fun Intent.screen() = component?.className

    @Test
    fun eachLinkFormOpensItsScreen() {
        // As a feed banner ad's click opens it (DeepLinkActivityStarter): the source goes on to the leaflet.
        val leafletLink = view("brarato://com.brarato.brarato2/leaflet?leaflet_id=42&page=3")
        // The source is put on the link's intent, and the redirect must carry it over to the
        // leaflet's intent.
        val leaflet = redirect(leafletLink.also { ActivitySourceIntents.putActivitySource(it, DeepLinkSource.MainFeed.OnBannerAdClick) })
        assertEquals(LeafletActivity::class.java.name, leaflet.screen())
        assertEquals(42L, leaflet.getLongExtra(LeafletActivity.EXTRA_LEAFLET_ID, 0))
        // page=3 in the link becomes position 2: the link's page is one-based and the extra is
        // zero-based.
        assertEquals(2, leaflet.getIntExtra(LeafletActivity.EXTRA_POSITION, -1))
        // An OnBannerAdClick source maps to LeafletSource.AD_DISPLAY.
        assertEquals(LeafletSource.AD_DISPLAY, DeepLinkSourceMapper().toLeafletSource(ActivitySourceIntents.activitySourceFrom(leaflet)))

        val brand = redirect(view("brarato://com.brarato.brarato2/brand?brand_id=5"))
        assertEquals(ShopActivity::class.java.name, brand.screen())
        assertEquals(5L, brand.getLongExtra("shopId", 0))

        // The search link is built by the app's own SearchUrlBuilder, and the search screen must
        // receive it unchanged as its data.
        val searchLink = SearchUrlBuilder().buildSearchUri(application, "milk")
        val search = redirect(view(searchLink))
        assertEquals(SearchActivity::class.java.name, search.screen())
        assertEquals(searchLink, search.dataString)

        assertEquals(PrideRelListActivity::class.java.name, redirect(view("brarato://com.brarato.brarato2/cards")).screen())
    }

    @Test
    fun feedChallengeBannerLinkOpensTheChallengeInTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val challengeViewModel = ViewModelProvider(main)[DortaviaMainViewModel::class.java]
        // Waits up to 100 rounds of 50 ms for the challenge summary loaded from the server; once
        // it arrives, the remaining rounds do nothing.
        repeat(100) { if (challengeViewModel.challengeSummary.value == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        val link = requireNotNull(challengeViewModel.challengeSummary.value).headerAction
        // What the banner's click does.
        challengeViewModel.onDeeplinkClicked(link)

        // The banner click starts a view intent, which goes through the redirect as well and comes
        // back to MainActivity with the link as its data.
        val toMain = redirect(requireNotNull(shadowOf(main).nextStartedActivity))
        assertEquals(MainActivity::class.java.name, toMain.screen())
        assertEquals(link, toMain.dataString)

        val mainWithLink = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // MainActivity may start several activities on create. The sequence drains them until one
        // targets ChallengeActivity, and gives null if none does.
        val challenge = generateSequence { shadowOf(mainWithLink).nextStartedActivity }.firstOrNull { it.screen() == ChallengeActivity::class.java.name }
        assertEquals(link, requireNotNull(challenge).dataString)
    }

    @Test
    fun aLinkThatStartsTheAppGoesThroughTheSplashToTheMainScreen() {
        // Unlike the brarato links, this https link resolves to SplashActivity rather than to the
        // redirect.
        val link = "https://www.app.example/challenge/u-1/appInstallation"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        assertEquals(SplashActivity::class.java.name, application.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Advances the main looper 25 s of fake time, so delayed work posted by the splash runs
        // before its next start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))

        val main = requireNotNull(shadowOf(splash).nextStartedActivity)
        assertEquals(MainActivity::class.java.name, main.screen())
        assertEquals(link, main.dataString)
    }
}
