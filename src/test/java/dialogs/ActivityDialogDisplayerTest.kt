/*
 * Calls displayer.show("LOCATION_INFO") three times from a coroutine on the main dispatcher and
 * collects the Boolean each call resumes with. The first call comes before any activity is
 * registered, the second clicks the positive button after onActivityStarted, and the third cancels
 * the dialog. reply idles the main looper so the dialog fragment is added, acts on its
 * AlertDialog, then idles again so the answer is delivered before awaiting.
 */
package dialogs

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityDialogDisplayerTest {
    @Test
    fun answersTrueOnConfirmFalseOnDismissAndWithoutActivity() {
        val displayer = ActivityDialogDisplayer()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup because an appcompat AlertDialog needs an AppCompat
            // theme.
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        fun reply(act: ((AlertDialog) -> Unit)?): Boolean {
            val shown = CoroutineScope(Dispatchers.Main).async { displayer.show("LOCATION_INFO") }
            shadowOf(Looper.getMainLooper()).idle()
            // With a null act, the safe call skips its argument too, so no fragment lookup or cast
            // happens when no dialog was shown.
            act?.invoke((activity.supportFragmentManager.findFragmentByTag("LOCATION_INFO") as DialogFragment).dialog as AlertDialog)
            shadowOf(Looper.getMainLooper()).idle()
            return runBlocking { shown.await() }
        }
        // With no started activity, show gives false.
        val withoutActivity = reply(null)
        // Registers the activity as the current host, which the lifecycle callback would otherwise
        // do.
        displayer.onActivityStarted(activity)
        assertEquals(listOf(false, true, false), listOf(
            withoutActivity,
            reply { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() },
            reply { it.cancel() },
        ))
    }
}
