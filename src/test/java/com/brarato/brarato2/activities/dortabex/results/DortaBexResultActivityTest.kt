package com.brarato.brarato2.activities.dortabex.results

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import app.dortabex.data.PhraseEntity
import app.lock.EditWeldeLioBottomSheet
import app.weldevel.WeldeVelEvent
import com.brarato.api.model.common.LanguageVariantText
import com.brarato.brarato.search.resultsdisplay.SearchPageDisplayActivity
import com.brarato.brarato2.activities.dortabex.results.deeplink.DortaBexDeeplinkActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import dortabex.repository.PhraseRepository
import kotlinx.coroutines.runBlocking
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

/** One observed phrase's results: opened from its notification, shown from the stand-in, read all, a result's page opened in the gallery. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class DortaBexResultActivityTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()
    private val component = ComponentProvider.get(application)

    /**
     * Built on the app graph's database, so the test reads and writes the same phrases the screens
     * use.
     */
    private val phrases = PhraseRepository(component.getBlixRoomDatabase().phraseDao(), component.getTimeProvider())

    private fun observeMilk() {
        standIn.server.state.subscribe(mapOf("phraseUuid" to "p-milk", "brandExceptions" to mapOf("excluded" to emptyList<Long>(), "included" to emptyList<Long>()),
            "selectedCategories" to emptyList<Long>(), "isMuted" to false))
        runBlocking { phrases.savePhrase(PhraseEntity("p-milk", LanguageVariantText(pl = "milk"), "", false, emptyList(), emptyList(), emptyList(), 0)) }
    }

    @Test
    fun theNotificationOpensThePhrasesResultsWhichAreReadAndOpenTheirPageInTheGallery() {
        observeMilk()

        // Builds the link activity with the intent it makes for a phrase notification, with
        // "push-1" as the second value.
        val notification = Robolectric.buildActivity(DortaBexDeeplinkActivity::class.java,
            DortaBexDeeplinkActivity.createPhraseIntent(application, "p-milk", "push-1")).setup().get()
        // The results screen is built from whatever intent the link activity started, so its
        // extras come through that path.
        val activity = Robolectric.buildActivity(DortaBexResultActivity::class.java, shadowOf(notification).nextStartedActivity).setup().get()
        val list = activity.requireViewById<RecyclerView>(app.res.ResourceIds.list)
        // Keeps only children that have exactly three children, which are the result rows, and
        // skips the header and other items.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) as LinearLayout }.filter { it.childCount == 3 }
        // A row counts as new when its third child is visible, and its title is its first child's
        // text.
        fun titles(new: Boolean) = rows().filter { (it.getChildAt(2).visibility == View.VISIBLE) == new }.map { (it.getChildAt(0) as TextView).text.toString() }.toSet()
        waitFor("both new results") { titles(new = true).takeIf { it == setOf("Whole milk 1 l", "Oat milk 1 l") } }

        (list.getChildAt(0) as LinearLayout).getChildAt(0).performClick()
        // The click on the first child of the list's first item marks the results read. The wait
        // ends when both titles have their new mark hidden.
        waitFor("results read") { titles(new = false).takeIf { it.size == 2 } }

        rows().first { (it.getChildAt(0) as TextView).text == "Oat milk 1 l" }.performClick()
        val gallery = waitFor("gallery") { shadowOf(activity).nextStartedActivity }
        assertEquals(SearchPageDisplayActivity::class.java.name, gallery.component?.className)
        val segment = component.getSearchGalleryManager().resolveSegment()!!
        val opened = segment.pages[segment.position] as SearchLeafletPageItem.Offer
        assertEquals("o-2", opened.offer.uuid)
    }

    @Test
    fun theEditSheetAddsAShopToThePhraseOnTheServerAndOnThePhone() {
        observeMilk()
        // Opens the results screen directly with the two extras the list passes, skipping the
        // notification path.
        val activity = Robolectric.buildActivity(DortaBexResultActivity::class.java,
            Intent(application, DortaBexResultActivity::class.java).putExtra("phrase_uuid", "p-milk").putExtra("phrase_name", "milk")).setup().get()
        val list = activity.requireViewById<RecyclerView>(app.res.ResourceIds.list)
        (waitFor("header") { list.getChildAt(0) as LinearLayout? }).getChildAt(1).performClick()
        // The sheet is found by its fragment tag after the header's second child is clicked.
        val sheet = waitFor("edit sheet") { activity.supportFragmentManager.findFragmentByTag("EditWeldeLioBottomSheet") as EditWeldeLioBottomSheet? }
        waitFor("brands") { sheet.viewModel.brandsStateFlow.value.otherSection.brands.takeIf { it.isNotEmpty() } }

        // Sends the other-brand cell event with 2 and true straight to the sheet's ViewModel, and
        // the checks below expect 2 in the included list.
        sheet.viewModel.onEvent(WeldeVelEvent.OnOtherBrandCellClicked(2, true))
        val save = sheet.requireView().requireViewById<View>(app.res.ResourceIds.main_action_button)
        // Save becomes usable only after a change, so the wait ends when it is enabled.
        waitFor("save enabled") { save.takeIf { it.isEnabled } }.performClick()
        waitFor("included shop on the server") {
            (standIn.server.state.phrases.getValue("p-milk")["brandExceptions"] as Map<*, *>?)?.get("included").let { it as List<*>? }?.map { (it as Number).toLong() }.takeIf { it == listOf(2L) }
        }
        // Reads the local entity again until its included brands match the server's.
        waitFor("included shop on the phone") { runBlocking { phrases.getPhrase("p-milk") }!!.includedBrands.takeIf { it == listOf(2L) } }
    }
}
