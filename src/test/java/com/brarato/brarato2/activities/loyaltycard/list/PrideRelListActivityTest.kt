package com.brarato.brarato2.activities.loyaltycard.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.di.ComponentProvider
import com.brarato.brarato2.activities.loyaltycard.choose.ChooseCardToAddActivity
import com.brarato.brarato2.activities.loyaltycard.display.DisplayCardActivity
import com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizationWorker
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import server.StandInServerRule
import teldazo.LoyaltyCardRepositoryImpl

/** The cards screen on the real application, the server stand-in answering: the onboarding, then the user's cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class PrideRelListActivityTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Makes up to 200 tries, each sleeping 25 ms and idling the main looper, about five seconds. A
     * lookup still null after that fails in requireNotNull.
     */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(200) { value()?.let { return it }; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        return requireNotNull(value())
    }

    /**
     * Collects texts depth first in child order, and since buttons are TextViews, labels such as
     * Show are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newUserSeesThePopularCardKindsInTheServersOrder() {
        val activity = Robolectric.buildActivity(PrideRelListActivity::class.java).setup().get()
        // The stand-in's popular kinds, most popular first: Alpha Plus, Gamma Points (not scannable), Beta Club.
        val recycler = await { activity.findViewById<RecyclerView>(R.id.onboarding_recycler)?.takeIf { it.adapter?.itemCount == 3 && it.childCount == 3 } }
        // Position 1 is Gamma Points, which is not scannable, so clicking its image shows a
        // refusing toast.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image)!!.performClick()
        assertEquals("Gamma Points can't be added by its barcode", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storedCardsShowInNameOrderAndOneOpensWithItsBarcode() {
        // Writes straight to the app's card table, so the screen finds the cards on its first
        // load.
        val repository = LoyaltyCardRepositoryImpl(ComponentProvider.get(RuntimeEnvironment.getApplication()).getBlixRoomDatabase().loyaltyCardDao())
        runBlocking {
            // Zoo is stored before Gym, so only the list's name order can put Gym first.
            repository.addCard("Zoo", "111", 0)
            repository.addCard("Gym", "222", 0)
        }
        val activity = Robolectric.buildActivity(PrideRelListActivity::class.java).setup().get()
        // Seven children: the cards' header and two rows plus the part offering kinds to add.
        val list = await { activity.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 7 } }
        assertEquals(listOf("Your cards", "Gym", "Show", "Zoo", "Show", "Pick the card of a shop to add it", "Alpha Plus", "Show"), texts(list).take(8))

        // Position 0 is the header, so position 1 is Gym, and its button opens that card.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.button_add_card)!!.performClick()
        val card = Robolectric.buildActivity(DisplayCardActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The wait is for the barcode image's drawable to appear.
        val barcode = await { card.findViewById<ImageView>(R.id.barcode_image)?.drawable }
        assertEquals("222", card.findViewById<TextView>(R.id.card_code)!!.text.toString())
        // A positive width shows a barcode image was actually produced.
        assertTrue(barcode.intrinsicWidth > 0)
    }

    @Test
    fun aPopularCardAddedByTypingItsCodeIsStoredAndSentToTheServerAndASecondKindIsAddedFromTheList() {
        val application = RuntimeEnvironment.getApplication()
        // The synchronous executor runs each worker on the calling thread once its constraints are
        // met.
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val screen = Robolectric.buildActivity(PrideRelListActivity::class.java).setup()
        val list = screen.get()
        val recycler = await { list.findViewById<RecyclerView>(R.id.onboarding_recycler)?.takeIf { it.adapter?.itemCount == 3 && it.childCount == 3 } }
        // Position 2 is Beta Club.
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.image)!!.performClick()

        // Beta Club takes EAN-13 codes: an empty code is refused; a typed code that fits is stored, and the sync worker sends it.
        fun addCard(code: String): Long {
            // Builds the add screen from the intent the list started. A first click with no code
            // typed gives the refusing toast.
            val add = Robolectric.buildActivity(ChooseCardToAddActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            assertEquals("This code doesn't fit the card", add.findViewById<View>(R.id.add_card_button)!!.performClick().let { ShadowToast.getTextOfLatestToast() })
            add.findViewById<EditText>(R.id.input_field)!!.setText(code)
            add.findViewById<View>(R.id.add_card_button)!!.performClick()
            // The add screen finishes after storing the card and starts the display screen with
            // the card's id.
            await { add.isFinishing.takeIf { it } }
            val display = shadowOf(add).nextStartedActivity
            assertEquals(DisplayCardActivity::class.java.name, display.component?.className)
            // Returns the card id extra, or 0 when it is missing.
            return display.getLongExtra("cardId", 0)
        }
        val beta = addCard("5901234123457")
        // Exactly one unique work entry under the worker's name is expected, and meeting its
        // constraints lets it run.
        val work = WorkManager.getInstance(application).getWorkInfosForUniqueWork(PrideRelLocalToServerSynchronizationWorker.WORK_NAME).get().single()
        WorkManagerTestInitHelper.getTestDriver(application)!!.setAllConstraintsMet(work.id)
        val sent = await { standIn.server.state.cards.values.singleOrNull() }
        assertEquals("5901234123457", sent["code"])
        assertEquals("card-beta", (sent["properties"] as Map<*, *>)["cardId"])

        // Back on the list, the kinds follow the stored card: Alpha Plus's add button adds a second card.
        screen.pause().stop().restart().resume()
        // Six children with one card stored.
        val cards = await { list.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 6 } }
        cards.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.button_add_card)!!.performClick()
        // The second code goes through the same add flow.
        val alpha = addCard("96385074")
        screen.pause().stop().restart().resume()
        val both = await { list.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 7 } }
        // Name order puts Alpha Plus before Beta Club.
        assertEquals(listOf("Your cards", "Alpha Plus", "Show", "Beta Club", "Show"), texts(both).take(5))
        // Clicking rows 1 and 2 in turn opens each card, and their ids come back as alpha then
        // beta.
        assertEquals(listOf(alpha, beta), (1..2).map { both.findViewHolderForAdapterPosition(it)!!.itemView.performClick(); shadowOf(list).nextStartedActivity.getLongExtra("cardId", 0) })
    }
}
