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

    private fun <T : Any> await(value: () -> T?): T {
        repeat(200) { value()?.let { return it }; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        return requireNotNull(value())
    }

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
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image)!!.performClick()
        assertEquals("Gamma Points can't be added by its barcode", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storedCardsShowInNameOrderAndOneOpensWithItsBarcode() {
        val repository = LoyaltyCardRepositoryImpl(ComponentProvider.get(RuntimeEnvironment.getApplication()).getBlixRoomDatabase().loyaltyCardDao())
        runBlocking {
            repository.addCard("Zoo", "111", 0)
            repository.addCard("Gym", "222", 0)
        }
        val activity = Robolectric.buildActivity(PrideRelListActivity::class.java).setup().get()
        val list = await { activity.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 3 } }
        assertEquals(listOf("Your cards", "Gym", "Show", "Zoo", "Show"), texts(list))

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.button_add_card)!!.performClick()
        val card = Robolectric.buildActivity(DisplayCardActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val barcode = await { card.findViewById<ImageView>(R.id.barcode_image)?.drawable }
        assertEquals("222", card.findViewById<TextView>(R.id.card_code)!!.text.toString())
        assertTrue(barcode.intrinsicWidth > 0)
    }

    @Test
    fun aPopularCardAddedByTypingItsCodeIsStoredAndSentToTheServer() {
        val application = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val list = Robolectric.buildActivity(PrideRelListActivity::class.java).setup().get()
        val recycler = await { list.findViewById<RecyclerView>(R.id.onboarding_recycler)?.takeIf { it.adapter?.itemCount == 3 && it.childCount == 3 } }
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image)!!.performClick()

        // Alpha Plus takes EAN-8 codes: a typed code that fits is stored, and the sync worker sends it.
        val add = Robolectric.buildActivity(ChooseCardToAddActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.input_field)!!.setText("96385074")
        add.findViewById<View>(R.id.add_card_button)!!.performClick()
        await { add.isFinishing.takeIf { it } }
        assertEquals(DisplayCardActivity::class.java.name, shadowOf(add).nextStartedActivity.component?.className)
        val work = WorkManager.getInstance(application).getWorkInfosForUniqueWork(PrideRelLocalToServerSynchronizationWorker.WORK_NAME).get().single()
        WorkManagerTestInitHelper.getTestDriver(application)!!.setAllConstraintsMet(work.id)
        val sent = await { standIn.server.state.cards.values.singleOrNull() }
        assertEquals("96385074", sent["code"])
        assertEquals("card-alpha", (sent["properties"] as Map<*, *>)["cardId"])
    }
}
