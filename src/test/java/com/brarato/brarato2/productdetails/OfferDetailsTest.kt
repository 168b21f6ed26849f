/*
 * Opens leaflet 21 in LeafletActivity, loads the first page's offers directly and taps the page
 * photo at (0.7, 0.7) on every poll until the fragment a test looks for appears under that page.
 * One test follows an active offer into ProductDetailsDialog's ProductOfferDetailsFragment and
 * checks its title and similar offers. The other first moves offer o-2's availability into a
 * period that has ended, so the tap opens InactiveProductDialogFragment. It then sends a proposed
 * phrase through SubscribePhraseFlowActivity and waits until the server records it. The
 * Choreographer is paused before the activity is built.
 */
package com.brarato.brarato2.productdetails

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.productdetails.offer.ProductOfferDetailsFragment
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.brarato2.views.pins.PinPhotoView
import app.offers.SimilarOffersItem
import adapters.DelegationAdapter
import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import app.offers.PhraseState
import brarato.productdialog.InactiveProductDialogFragment
import brarato.productdialog.InactiveProductDialogViewModel
import brarato.productdialog.SubscribePhraseAction
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import productdetails.ProductDetailsDialog
import server.StandInServerRule
import server.waitFor

/** A tap on an offer of a leaflet page opens the tree's offer details with the stand-in's similar offers, or, once the offer has ended, the inactive product dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class OfferDetailsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Opens leaflet 21 as a push does and taps the stand-in's oat milk, at (0.5..0.9, 0.5..0.9) on its first page, until
     * [opened] finds what the tap opens.
     */
    private fun <T : Any> tapTheOatMilk(opened: (LeafletPageFragment) -> T?): Pair<LeafletActivity, T> {
        // Frames run only as the clock moves: the sheet's Compose header keeps asking for the next one.
        ShadowChoreographer.setPaused(true)
        val intent = LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, intent).setup().get()
        // Picks the first resumed LeafletPageFragment among the child fragments of every top-level
        // fragment.
        val page = waitFor("page 0") {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LeafletPageFragment>().firstOrNull { it.isResumed }
        }
        // The page's offers load once its image is shown; no image arrives under Robolectric.
        page.presenter.loadLeafletPageDetails()
        // On each poll the tap is repeated: null is returned while the photo view is missing, and
        // offers that arrive after an earlier tap still receive a later one.
        return activity to waitFor("what the tap opens") {
            page.onPhotoPressed(photoView(page.requireView()) ?: return@waitFor null, 0.7f, 0.7f)
            opened(page)
        }
    }

    @Test
    fun tapOnAnOfferOpensItsDetailsWithSimilarOffers() {
        // Keeps only the dialog and drops the activity from the pair.
        val dialog = tapTheOatMilk { page -> page.childFragmentManager.fragments.filterIsInstance<ProductDetailsDialog>().firstOrNull() }.second
        // Polls until the details fragment exists and has created its view.
        val details = waitFor("details fragment") {
            dialog.childFragmentManager.fragments.filterIsInstance<ProductOfferDetailsFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val title = details.requireView().requireViewById<TextView>(R.id.toolbarTitleText)
        // Waits for a non-empty title before asserting its exact text.
        waitFor("title") { title.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Oat milk 1 l", title.text.toString())

        val list = details.requireView().requireViewById<RecyclerView>(R.id.recycler)
        // Null until the adapter is a DelegationAdapter holding a SimilarOffersItem; the first
        // such item is taken.
        val similar = waitFor("similar offers") {
            (list.adapter as? DelegationAdapter<*>)?.let { adapter ->
                (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? SimilarOffersItem }.firstOrNull()
            }
        }
        // The similar offers must be exactly o-1.
        assertEquals(listOf("o-1"), similar.offers.map { it.offerUuid })
    }

    /** An offer whose end date is past opens the inactive product dialog instead, which observes its proposed phrase at the server. */
    @Test
    fun anExpiredOfferOpensTheInactiveProductDialogWhichObservesItsPhrase() {
        // Switches on the observed phrases feature, which the inactive dialog's phrase step uses
        // in this test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("observed_phrases_feature_enabled" to true))
        // The cast lets the test write into the server's offer record, giving o-2 a period that
        // has already ended.
        @Suppress("UNCHECKED_CAST")
        (standIn.server.state.offer("o-2") as MutableMap<String, Any?>)["availabilityPeriod"] = mapOf("startDate" to "2020-01-01", "endDate" to "2020-01-31")
        val (activity, dialog) = tapTheOatMilk { page ->
            page.childFragmentManager.fragments.filterIsInstance<InactiveProductDialogFragment>().firstOrNull()
        }
        // Using the dialog as owner returns the view model instance it already holds.
        val viewModel = ViewModelProvider(dialog)[InactiveProductDialogViewModel::class.java]
        // Null until the encouragement is ProposedPhrases with at least one phrase; the first one
        // is used.
        val phrase = waitFor("proposed phrase") {
            (viewModel.state.value.encouragement as? PhraseState.ProposedPhrases)?.proposedPhrases?.firstOrNull()?.proposedPhrase
        }
        viewModel.onEvent(SubscribePhraseAction.OnProposedPhraseClicked(phrase))
        // Clicking the phrase starts the subscribe flow for a result; this polls until that start
        // is recorded.
        val flowStart = waitFor("subscribe flow") { shadowOf(activity).nextStartedActivityForResult }
        // Builds the flow activity from the recorded intent so it runs as the start would have
        // launched it.
        val flow = Robolectric.buildActivity(SubscribePhraseFlowActivity::class.java, flowStart.intent).setup().get()
        // Confirms the flow's latest alert dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls until the flow is finishing.
        waitFor("flow answered") { flow.isFinishing.takeIf { it } }
        // Hands the flow's result code and intent back to the leaflet activity, matched to the
        // recorded start intent.
        shadowOf(activity).receiveResult(flowStart.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        // Completes once the server's phrases hold p-milk.
        waitFor("observed at the server") { standIn.server.state.phrases["p-milk"] }
    }

    /**
     * Depth-first search returning the first PinPhotoView in the tree, or null when there is none.
     */
    private fun photoView(view: android.view.View): PinPhotoView? = when (view) {
        is PinPhotoView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { photoView(view.getChildAt(it)) }
        else -> null
    }
}
