/*
 * Drives SearchActivity on the real application against the server that StandInServerRule serves.
 * It checks four things: a proposed phrase's observe button starts the subscribe flow, typing
 * lists what the server suggests, the search field stays visible, and the filters dialog lists
 * shops and closes on apply. Each test opens the screen through openSearch, which captures the
 * intent that SearchActivity.start sends from a bare host activity. The tests then poll with
 * waitFor, because results and suggestions arrive asynchronously from the server.
 */
package com.brarato.brarato.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato.search.suggestions.SearchSuggestionsFragment
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import filtersdialog.SearchFiltersDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import java.time.Duration

/** A search on the real application with the server stand-in answering. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class SearchActivityTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * SearchActivity.start builds its own intent from a throwaway host activity, with the source
     * and query. That intent is read back from the host's shadow and used to create the real
     * activity; a null query opens an empty search.
     */
    private fun openSearch(query: String?): SearchActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SearchActivity.start(host, false, ActionSource.MainFeed.OpenSearch, query)
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun <T : Any> waitFor(find: () -> T?): T? {
        var found: T? = null
        // Polls up to 200 times, so the wait tops out near 10 s. Each round sleeps 50 ms of wall
        // time for background threads and advances the main looper 50 ms for posted work. Once
        // find returns non-null, the remaining rounds skip both steps.
        repeat(200) { if (found == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); found = find() } }
        // Null after the last attempt; callers wrap the result in requireNotNull, so a timeout
        // fails the test.
        return found
    }

    @Test
    fun theObserveButtonOfAProposedPhraseStartsTheSubscribeFlow() {
        val search = openSearch("milk")
        // isShown needs the view and every ancestor to be visible and attached, so a button that
        // is inflated but still hidden does not count.
        val observe = requireNotNull(waitFor { search.findViewById<View>(res.R.id.observeButton)?.takeIf { it.isShown } })
        observe.performClick()
        // Runs the click's posted work, so the next activity start is recorded before the shadow
        // is asked for it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SubscribePhraseFlowActivity::class.java.name, shadowOf(search).nextStartedActivity?.component?.className)
    }

    @Test
    fun typingShowsWhatTheServerSuggests() {
        val search = openSearch(null)
        // With submit false only the text changes, so any suggestions come from typing rather than
        // from a submitted search.
        search.requireViewById<SearchView>(res.R.id.sv_search).setQuery("mil", false)
        // No query was searched before on this phone: "milk" is the stand-in's phrase.
        requireNotNull(waitFor {
            // The suggestions fragment's root view is its RecyclerView. A missing fragment or view
            // gives zero children and another poll; the wait ends only once a laid-out row reads
            // milk.
            val list = search.supportFragmentManager.fragments.filterIsInstance<SearchSuggestionsFragment>().firstOrNull()?.view as RecyclerView?
            (0 until (list?.childCount ?: 0)).map { (list!!.getChildAt(it) as TextView).text.toString() }.takeIf { "milk" in it }
        })
    }

    @Test
    fun theSearchFieldStaysShownOnceAQueryIsTyped() {
        val searchView = openSearch(null).requireViewById<SearchView>(res.R.id.sv_search)
        // search_src_text is the inner text field of appcompat's SearchView.
        searchView.setQuery("mil", false)
        // A non-empty query hides only the voice button, never the field the query is typed in.
        assertEquals(View.VISIBLE, searchView.requireViewById<View>(res.R.id.search_src_text).visibility)
    }

    /**
     * Walks fragments depth-first through each child fragment manager, so a dialog hosted by a
     * nested fragment is found as well as one hosted by the activity.
     */
    private fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    @Test
    fun theFiltersDialogOffersTheShopsOfTheQuerysOffersAndClosesOnApply() {
        val search = openSearch("milk")
        requireNotNull(waitFor { search.findViewById<View>(res.R.id.changeFiltersButton) }).performClick()
        // Looked up again on every call, because the dialog fragment appears only after the click
        // and is removed after apply.
        fun dialog() = search.supportFragmentManager.allFragments().filterIsInstance<SearchFiltersDialogFragment>().firstOrNull()
        val brands = requireNotNull(waitFor {
            // Waits for at least one brand checkbox, since the shop rows are added only after the
            // server answers.
            dialog()?.view?.findViewById<ViewGroup>(res.R.id.brandFiltersLayout)?.takeIf { it.childCount > 0 }
        })

        // The shops come from the server's offers for milk, in this order.
        assertEquals(listOf("Corner Market", "Far Away Foods"), (0 until brands.childCount).map { (brands.getChildAt(it) as CheckBox).text.toString() })
        (brands.getChildAt(0) as CheckBox).isChecked = true
        dialog()!!.requireView().findViewById<View>(res.R.id.applyFiltersButton)!!.performClick()
        // Passes once no manager holds the dialog fragment any more.
        requireNotNull(waitFor { search.takeIf { dialog() == null } })
    }
}
