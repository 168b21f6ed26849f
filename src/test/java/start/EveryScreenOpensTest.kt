/*
 * Opens every activity declared in the app's manifest under Robolectric and gathers all launch
 * failures into one assertion. Each screen's own starter is called against a bare host activity,
 * and the intent it records on the host's shadow is used to build that screen. Screens without a
 * starter get a plain explicit intent. The host's own class is left out of the manifest list. Each
 * screen runs setup and then five seconds of main-looper time with the frame clock paused. Any
 * exception becomes a short one-line report that starts with the class name.
 */
package start

import com.brarato.api.model.common.Image
import com.brarato.api.model.priderel.LoyaltyCard
import com.brarato.brarato2.activities.loyaltycard.choose.ChooseCardToAddActivity
import com.brarato.brarato2.activities.priderel.edit.CardToEditData
import com.brarato.brarato2.activities.priderel.edit.EditLoyaltyCardActivity
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import challengeui.ChallengeActivityIntentCreator
import com.brarato.brarato.search.SearchActivity
import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity
import com.brarato.brarato2.activities.WebViewActivity
import com.brarato.brarato2.activities.dortabex.results.DortaBexResultActivity
import com.brarato.brarato2.activities.dortabex.results.deeplink.DortaBexDeeplinkActivity
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.activities.shoppinglist.adding.AddSimpleProductToListActivity
import com.brarato.brarato2.activities.shoppinglist.management.display.SavedPagesDisplayActivity
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.activities.shoppinglist.management.product.EditProductActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.favorites.standard.FavoritesActivity
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.productdetails.ProductOfferDetailsActivity
import com.brarato.brarato2.activities.similar.offer.SimilarOffersActivity
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import server.StandInServerRule
import java.time.Duration

/**
 * Every screen the manifest names opens on the real application, with the server stand-in answering, from the
 * intent its own starter makes (the stand-in's shop 1, leaflet 11, phrase "milk", challenge c-7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class EveryScreenOpensTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Built when the test instance is constructed. It is the Context every starter lambda
     * receives, and its class is skipped in the manifest walk.
     */
    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    // The intent a starter hands to startActivity, started from a screen as the app starts it.
    private fun startedBy(start: (Context) -> Unit): Intent {
        // Each starter must start exactly one activity. With none, nextStartedActivity gives null,
        // and the component lookup in the test then throws.
        start(host)
        return shadowOf(host).nextStartedActivity
    }

    private fun starters(): List<Intent> = listOf(
        startedBy { ShopActivity.start(it, 1) },
        startedBy { FavoritesActivity.start(it, false) },
        startedBy { ShoppingListActivity.start(it, 1) },
        startedBy { AddSimpleProductToListActivity.start(it, 1) },
        startedBy { SavedPagesDisplayActivity.start(it, 1, 0) },
        startedBy { SearchActivity.start(it, false, ActionSource.MainFeed.OpenSearch, "milk") },
        startedBy { EditProductActivity.startSimpleProduct(it, 1) },
        startedBy { SearchPageDisplayActivity.start(it) },
        startedBy { DortaBexResultActivity.start(it, "milk", "p-milk", null) },
        startedBy { WebViewActivity.start(it, standIn.server.baseUrl + "terms/challenge.pdf") },
        startedBy { LeafletActivity.start(it, 11, ActionSource.Profile.OpenLeafletGallery) },
        startedBy { ChallengeIntroductionActivity.start(it, "c-7") },
        startedBy { ChallengeScanReceiptActivity.start(it, "c-7") },
        startedBy { ProductOfferDetailsActivity.start(it, "o-1", ProductOfferSource.Deeplink) },
        startedBy { SimilarOffersActivity.start(it, "o-1", ProductOfferSource.Similar) },
        startedBy { ChooseCardToAddActivity.start(host, LoyaltyCard("card-alpha", "Alpha Plus", 3, Image(""))) },
        startedBy { EditLoyaltyCardActivity.start(host, CardToEditData(1, "Gym", "222", 0)) },
        DortaBexDeeplinkActivity.createPhraseIntent(application, "p-milk", "push-1"),
        ChallengeActivityIntentCreator(application).create("brarato://challenge/c-7"),
    )

    @Test
    fun everyScreenTheManifestNamesOpens() {
        // Frames run only as the clock moves: a Compose popup keeps asking for the next one.
        ShadowChoreographer.setPaused(true)
        // Keyed by target class name, so each intent needs an explicit component or the !! throws.
        // If two starters named the same screen, the later one would win.
        val fromStarters = starters().associateBy { it.component!!.className }
        // GET_ACTIVITIES lists the activities the manifest declares; the !! requires that list to
        // be present.
        val activities = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_ACTIVITIES).activities!!
            .filter { it.name != host.javaClass.name }
        // mapNotNull keeps only failures: a screen that opens gives null from exceptionOrNull and
        // drops out.
        val failures = activities.mapNotNull { info ->
            val intent = fromStarters[info.name] ?: Intent().setClassName(application, info.name)
            // Catching here turns a crash in one screen into a report, so the walk goes on over
            // the rest.
            runCatching {
                // The class is loaded by name from the manifest. The generic cast is unchecked, so
                // any problem with the class shows up inside buildActivity and is reported like a
                // crash.
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
                // Five seconds of looper time lets posted and delayed work run, so crashes that
                // come after setup are caught too. The report keeps the first six stack-trace
                // lines, joined by " | ".
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            }.exceptionOrNull()?.let { "${info.name}: ${it.stackTraceToString().lines().take(6).joinToString(" | ")}" }
        }
        // Comparing against the empty string makes the failure message list every broken screen,
        // one per line, rather than stopping at the first.
        assertEquals("", failures.joinToString("\n"))
    }
}
