/*
 * Shows the sheet in a plain AppCompatActivity and records every string delivered under the
 * request key. Accepting, or dismissing without an answer, must each deliver exactly one result.
 */
package app.contentlocation

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The content location change sheet on the real application: its answer goes back as the fragment result MainActivity reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ContentLocationChangeDialogFragmentTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private val results = mutableListOf<String?>()

    private fun show(): ContentLocationChangeDialogFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Registered before showing, with the host as lifecycle owner, so that a result set later
        // is delivered to the started host.
        host.supportFragmentManager.setFragmentResultListener("ContentLocationChangeDialogFragment_RequestKey", host) { _, result ->
            results += result.getString("ContentLocationChangeDialogFragment_ResultKey")
        }
        return ContentLocationChangeDialogFragment.create().also {
            it.show(host.supportFragmentManager, null)
            // Idling commits the show transaction, so requireDialog finds the dialog.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun acceptingAnswersAcceptedOnce() {
        show().requireDialog().findViewById<View>(R.id.action_button)!!.performClick()
        // Idling again delivers the result posted by the click.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("CONTENT_LOCATION_CHANGE_ACCEPTED"), results)
    }

    @Test
    fun closingUnansweredAnswersDenied() {
        // Dismissing without pressing the action must answer DENIED.
        show().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("CONTENT_LOCATION_CHANGE_DENIED"), results)
    }
}
