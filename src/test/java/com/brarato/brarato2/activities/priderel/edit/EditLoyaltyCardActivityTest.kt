/*
 * Opens DisplayCardActivity for a card that exists both in the local database and on the server,
 * then follows its edit button into EditLoyaltyCardActivity. An edit stores the new name locally
 * and leaves the unique PrideRelLocalToServerSynchronizationWorker work waiting; once its
 * constraints are marked met, it renames the server's card. Removing the card from the menu drops
 * it from the server and the device. Feeding the edit screen's result back then closes the card
 * screen. The Before step sets uuid and cardId, which both tests depend on.
 */
package com.brarato.brarato2.activities.priderel.edit

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.R
import app.di.ComponentProvider
import com.brarato.brarato2.activities.loyaltycard.display.DisplayCardActivity
import com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizationWorker
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import teldazo.LoyaltyCardRepositoryImpl

/** The card screen's edit screen on the real application, the server stand-in holding the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class EditLoyaltyCardActivityTest {
    @get:Rule
    val standIn = StandInServerRule()

    private val application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database is taken from the app's graph on first use, after the application
     * exists.
     */
    private val repository by lazy { LoyaltyCardRepositoryImpl(ComponentProvider.get(application).getBlixRoomDatabase().loyaltyCardDao()) }
    private lateinit var uuid: String
    private var cardId = 0L

    /**
     * Tries up to 200 times, 25 ms apart, idling the main looper between tries, which is about
     * five seconds in all. Returns the first non-null value; a last null fails in requireNotNull.
     */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(200) { value()?.let { return it }; Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        return requireNotNull(value())
    }

    @Before
    fun storeACardTheServerHolds() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The server assigns the card's uuid; passing that uuid to addCard ties the local card to
        // the server card, which later checks look up by cards[uuid].
        uuid = standIn.server.state.addCard(mapOf("type" to "userDefined", "code" to "222", "properties" to mapOf("name" to "Gym")))["uuid"] as String
        cardId = runBlocking { repository.addCard("Gym", "222", 0, uuid).id }
    }

    /** The card screen's edit button opens the edit screen with the card. */
    private fun openEditScreen(): Pair<DisplayCardActivity, EditLoyaltyCardActivity> {
        // The intent comes from DisplayCardActivity.start on a throwaway host, so the card screen
        // gets the same extras the app would give it.
        val card = Robolectric.buildActivity(DisplayCardActivity::class.java,
            Robolectric.buildActivity(Activity::class.java).setup().get().let { host -> DisplayCardActivity.start(host, cardId); shadowOf(host).nextStartedActivity }).setup().get()
        // Waits until the button exists and has a listener, so the click is not lost on a view
        // that is not yet wired.
        await { card.findViewById<View>(R.id.edit_card_button)?.takeIf { it.hasOnClickListeners() } }.performClick()
        // Builds the edit screen from the intent that the click started, peeking rather than
        // taking it off the card's queue.
        return card to Robolectric.buildActivity(EditLoyaltyCardActivity::class.java, shadowOf(card).peekNextStartedActivity()).setup().get()
    }

    @Test
    fun anEditedNameIsStoredAndTheSyncWorkerSendsItToTheServer() {
        val (_, edit) = openEditScreen()
        edit.findViewById<EditText>(R.id.first_input)!!.setText("Gym Gold")
        edit.findViewById<View>(R.id.action_button)!!.performClick()
        // takeIf turns false into null, so await keeps polling until the screen finishes.
        await { edit.isFinishing.takeIf { it } }

        assertEquals("Gym Gold", runBlocking { repository.getCard(cardId) }!!.name)
        val work = WorkManager.getInstance(application).getWorkInfosForUniqueWork(PrideRelLocalToServerSynchronizationWorker.WORK_NAME).get().single()
        // The sync work is unique under WORK_NAME and single here; marking its constraints met
        // lets it run on the synchronous executor.
        WorkManagerTestInitHelper.getTestDriver(application)!!.setAllConstraintsMet(work.id)
        // Polls the server's card until its properties map names it "Gym Gold".
        await { (standIn.server.state.cards[uuid]?.get("properties") as Map<*, *>?)?.get("name")?.takeIf { it == "Gym Gold" } }
    }

    @Test
    fun aRemovedCardLeavesTheServerTheDeviceAndTheCardScreen() {
        val (card, edit) = openEditScreen()
        shadowOf(edit).clickMenuItem(R.id.removeMenuItem)
        await { edit.isFinishing.takeIf { it } }

        assertNull(standIn.server.state.cards[uuid])
        assertNull(runBlocking { repository.getCard(cardId) })
        // Hands the edit screen's result to the card screen under the request it was started with.
        // With RESULT_OK after a removal, the card screen must finish.
        shadowOf(card).receiveResult(shadowOf(card).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        await { card.isFinishing.takeIf { it } }
    }
}
