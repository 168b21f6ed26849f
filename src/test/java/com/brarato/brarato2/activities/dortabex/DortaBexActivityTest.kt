package com.brarato.brarato2.activities.dortabex

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import app.dortabex.data.PhraseEntity
import app.dortabex.list.PhraseViewHolder
import com.brarato.api.model.common.LanguageVariantText
import com.brarato.brarato2.activities.dortabex.results.DortaBexResultActivity
import com.brarato.brarato2.application.BlixApplication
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
import org.robolectric.shadows.ShadowDialog
import server.StandInServerRule
import server.waitFor
import java.time.Duration

/** The observed-phrases list: a user who observes two phrases sees both, mutes one, removes the other and opens a phrase's results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class DortaBexActivityTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()
    private val component = ComponentProvider.get(application)


    private fun observe(uuid: String, name: String) {
        standIn.server.state.subscribe(mapOf("phraseUuid" to uuid, "brandExceptions" to mapOf("excluded" to emptyList<Long>(), "included" to emptyList<Long>()),
            "selectedCategories" to emptyList<Long>(), "isMuted" to false))
        runBlocking {
            PhraseRepository(component.getBlixRoomDatabase().phraseDao(), component.getTimeProvider())
                .savePhrase(PhraseEntity(uuid, LanguageVariantText(pl = name), "", false, emptyList(), emptyList(), emptyList(), 0))
        }
    }

    @Test
    fun bothObservedPhrasesShowAndAMuteARemovalAndAnOpenGoThrough() {
        observe("p-milk", "milk")
        observe("p-bread", "bread")
        val activity = Robolectric.buildActivity(DortaBexActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(app.res.ResourceIds.recycler_view)
        // Looks only at rows currently laid out, so it returns null for a phrase not yet bound.
        // The tag it compares is the phrase uuid the callers pass.
        fun row(name: String) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<PhraseViewHolder>().firstOrNull { it.rootView.tag == name }
        // Both the adapter count and two bound rows are required, because row() needs the view
        // holders and not just the data.
        waitFor("two rows") { list.adapter!!.itemCount.takeIf { it == 2 && row("p-milk") != null && row("p-bread") != null } }

        // The row's mute action (a Compose button) reports the phrase as the row's swipe listener does.
        ViewModelProvider(activity, activity.viewModelFactory)[DortaBexViewModel::class.java]
            .onEvent(DortaBexEvent.MuteClicked(activity.currentPhrases().first { it.uuid == "p-milk" }))
        waitFor("muted phrase on the server") { standIn.server.state.phrases.getValue("p-milk")["isMuted"].takeIf { it == true } }

        // A long click on the bread row asks for confirmation, and the dialog's positive button
        // confirms the removal.
        row("p-bread")!!.frontView.performLongClick()
        (waitFor("confirmation") { ShadowDialog.getLatestDialog() as? AlertDialog }).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Exact set equality checks that bread is gone and milk stayed.
        waitFor("removal on the server") { standIn.server.state.phrases.keys.takeIf { it == setOf("p-milk") } }
        waitFor("one row") { list.adapter!!.itemCount.takeIf { it == 1 } }

        // A plain click on the remaining row starts the results screen, carrying the phrase's uuid
        // and name as extras.
        row("p-milk")!!.frontView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DortaBexResultActivity::class.java.name, started.component?.className)
        assertEquals(listOf("p-milk", "milk"), listOf(started.getStringExtra("phrase_uuid"), started.getStringExtra("phrase_name")))
    }

    /**
     * Asks the activity's ViewModelProvider with its own factory, so it gets the instance the
     * screen already holds and reads that state's phrase list.
     */
    private fun DortaBexActivity.currentPhrases() =
        ViewModelProvider(this, viewModelFactory)[DortaBexViewModel::class.java].uiState.value.dortaBex
}
