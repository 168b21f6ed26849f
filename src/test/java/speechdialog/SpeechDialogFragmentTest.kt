/*
 * Runs a voice search under Robolectric. A bare host activity starts the search screen with speech
 * requested. The test waits until the speech dialog and a recognizer both exist, then feeds the
 * recognizer a result bundle. It then waits for the dialog to leave the fragment manager before
 * reading the search view's query.
 */
package speechdialog

import android.Manifest
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.appcompat.widget.SearchView
import com.brarato.brarato.search.SearchActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import server.StandInServerRule
import server.waitFor

/** A voice search asked for on opening the search: the best recognized phrase becomes the search's query and the dialog closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class SpeechDialogFragmentTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun theBestPhraseBecomesTheSearchQuery() {
        val app = RuntimeEnvironment.getApplication()
        // The audio permission is granted before the search screen opens, since speech is asked
        // for as the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SearchActivity.start(host, true, ActionSource.MainFeed.OpenSearch)
        // Robolectric only records the started intent on the host's shadow, so the search screen
        // is built from that intent and gets the extras its starter set.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun dialog() = search.supportFragmentManager.fragments.filterIsInstance<SpeechDialogFragment>().firstOrNull()
        // Both must be present before results are fed, because triggerOnResults is called on the
        // shadow of the latest recognizer.
        waitFor("speech dialog") { dialog()?.takeIf { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null } }

        // The results are ranked, and "milk" comes first, so it is the phrase the query must hold;
        // "silk" must be ignored.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("milk", "silk")) }
        )

        // The dialog closes after the results arrive, so the query is read only once it is gone.
        waitFor("dialog closed") { search.takeIf { dialog() == null } }
        assertEquals("milk", search.requireViewById<SearchView>(res.R.id.sv_search).query.toString())
        assertNull(dialog())
    }
}
