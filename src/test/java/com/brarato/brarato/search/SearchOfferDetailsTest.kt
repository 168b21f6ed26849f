package com.brarato.brarato.search

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapters.DelegationAdapter
import app.di.ComponentProvider
import app.offers.SavedStatus
import app.phrases.ProposedPhrasesItem
import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.SearchLeafletPageFragment
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment
import com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsViewModel
import com.brarato.brarato2.views.pins.PinPhotoView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import managelists.ManageListsDialogs
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import productdetails.ProductDetailsDialog
import searchgallery.DortaBexSegmentResolver
import server.StandInServerRule
import server.waitFor

/**
 * A search for "milk" on the real application with the stand-in answering: a tap on the oat milk row opens the
 * gallery, a tap on the offer on its page opens the tree's offer details, which put it on the list chosen of
 * two (then show it saved) and observe its proposed phrase at the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class SearchOfferDetailsTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun anOfferOnASearchResultPageIsAddedToAListAndItsPhraseObservedFromItsDetails() {
        ShadowChoreographer.setPaused(true)
        // The observed-phrases feature (proposed phrases on the details) is a remote flag, off in the app's defaults.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("observed_phrases_feature_enabled" to true))
        val lists = ComponentProvider.get(application).getShoppingListInternalRepository()
        runBlocking { lists.createShoppingList("Party") }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.start(host, false, ActionSource.MainFeed.OpenSearch, "milk")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // Once the results are laid out the too-many-filters block shows below them; the list keeps its rows, and is
        // scrolled down (as a finger would) till the oat milk row is on the screen.
        val tooManyFilters = search.requireViewById<View>(R.id.tooManyFiltersLayout)
        val results = search.requireViewById<RecyclerView>(R.id.recycler)
        waitFor("a laid-out oat milk row") {
            if (tooManyFilters.isShown) row(search.window.decorView, "Oat milk 1 l") ?: run { results.scrollBy(0, 100); null } else null
        }.performClick()
        val gallery = Robolectric.buildActivity(SearchPageDisplayActivity::class.java,
            waitFor("gallery") { shadowOf(search).nextStartedActivity }).setup().get()
        val page = waitFor("the offer's page") {
            gallery.supportFragmentManager.fragments.filterIsInstance<SearchLeafletPageFragment>().firstOrNull { it.isResumed }
        }
        page.presenter.loadLeafletPageDetails()
        // The stand-in's oat milk stands at (0.5..0.9, 0.5..0.9) on leaflet 21's first page.
        val dialog = waitFor("offer details") {
            page.onPhotoPressed(photoView(page.requireView()) ?: return@waitFor null, 0.7f, 0.7f)
            page.childFragmentManager.fragments.filterIsInstance<ProductDetailsDialog>().firstOrNull()
        }
        val details = waitFor("details fragment") {
            dialog.childFragmentManager.fragments.filterIsInstance<ProductOfferDetailsFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val state = ViewModelProvider(details)[ProductOfferDetailsViewModel::class.java].state
        waitFor("header") { state.value.offer }

        // The header's last clickable is its add button; with two lists the manage-lists dialog asks which.
        click(details.requireView().requireViewById<ViewGroup>(R.id.productCardView), last = true)
        val manage = waitFor("lists dialog") { details.childFragmentManager.fragments.filterIsInstance<ManageListsDialogs>().firstOrNull() }
        val lists2 = (manage.dialog as AlertDialog).listView
        waitFor("both lists") { lists2.adapter.count.takeIf { it == 2 } }
        lists2.setItemChecked(1, true)
        (manage.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("saved") { state.value.productState.takeIf { it == SavedStatus.SAVED } }
        val onLists = ComponentProvider.get(application).getShoppingListDatabase()
            .query("SELECT COUNT(*) FROM universal_product_offer WHERE offer_uuid = ?", arrayOf<Any>("o-2")).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(1, onLists)

        val recycler = details.requireView().requireViewById<RecyclerView>(R.id.recycler)
        val phrases = waitFor("proposed phrase row") {
            val adapter = recycler.adapter as? DelegationAdapter<*> ?: return@waitFor null
            (0 until adapter.itemCount).firstOrNull { adapter.getItem(it) is ProposedPhrasesItem }
                ?.let { recycler.findViewHolderForAdapterPosition(it)?.itemView as ViewGroup? }
        }
        click(phrases, last = false)
        val flowStart = waitFor("subscribe flow") { shadowOf(gallery).nextStartedActivityForResult }
        assertEquals(SubscribePhraseFlowActivity::class.java.name, flowStart.intent.component?.className)
        val flow = Robolectric.buildActivity(SubscribePhraseFlowActivity::class.java, flowStart.intent).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("flow answered") { flow.isFinishing.takeIf { it } }
        shadowOf(gallery).receiveResult(flowStart.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        waitFor("observed at the server") { standIn.server.state.phrases["p-milk"] }
    }

    @Test
    fun aGalleryWithNoPagesShowsThePopupInsteadOfCrashing() {
        ComponentProvider.get(application).getSearchGalleryManager().setInitData(DortaBexSegmentResolver(0, emptyList()))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchPageDisplayActivity.start(host)
        // With no pages there is nothing to page through (the start page is taken modulo the page count): the popup shows.
        val gallery = Robolectric.buildActivity(SearchPageDisplayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, gallery.requireViewById<View>(R.id.included_popup).visibility)
    }

    /** The list row (a direct child of a shown list) holding [text]. */
    private fun row(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown && view.height > 0) {
            var child: View = view
            while (child.parent !is RecyclerView) child = child.parent as? View ?: return null
            return child
        }
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { row(group.getChildAt(it), text) } }
    }

    private fun photoView(view: View): PinPhotoView? = when (view) {
        is PinPhotoView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { photoView(view.getChildAt(it)) }
        else -> null
    }

    /** Clicks the first (or last) clickable node of a compose view's semantics. */
    private fun click(composeView: ViewGroup, last: Boolean) {
        fun clickables(node: SemanticsNode): List<SemanticsNode> =
            (if (SemanticsActions.OnClick in node.config) listOf(node) else emptyList()) + node.children.flatMap(::clickables)
        val all = waitFor("clickables") { clickables((composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode).takeIf { it.isNotEmpty() } }
        (if (last) all.last() else all.first()).config[SemanticsActions.OnClick].action!!.invoke()
    }
}
