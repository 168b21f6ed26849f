package scanreceipt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.challenge.R
import app.challenge.flags.PendingFlagStore
import challengeui.ChallengeActivityIntentCreator
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity
import com.brarato.dortavia.challenge.screens.scanreceipt.ChallengeScanReceiptActivity
import com.brarato.dortavia.challenge.screens.scanreceipt.preview.ChallengeReceiptFilePreviewFragment
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import server.waitFor

/**
 * The challenge screen's receipt step opens the scan screen; an image file picked there is the receipt: its preview
 * sends it, the stand-in keeps it for the registered user, and the main screen then shows the added-receipt bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeScanReceiptTest {
    @get:Rule
    val standIn = StandInServerRule()

    /** Picks [file] on the scan screen and sends it from the preview. */
    private fun pickAndSend(activity: ChallengeScanReceiptActivity, file: File) {
        // The gallery button starts a picker for a result, which the next line waits for.
        activity.findViewById<View>(R.id.take_receipt_gallery)!!.performClick()
        val picker = waitFor("file picker") { shadowOf(activity).nextStartedActivityForResult }
        // The picker's result comes back as RESULT_OK with the file's URI as data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Polls until a preview fragment exists and has a view.
        val preview = waitFor("preview") {
            activity.supportFragmentManager.fragments.filterIsInstance<ChallengeReceiptFilePreviewFragment>().firstOrNull()?.view
        }
        preview.findViewById<View>(R.id.receipt_preview_send)!!.performClick()
    }

    @Test
    fun aPickedImageIsSentAsTheChallengesReceipt() {
        val app = RuntimeEnvironment.getApplication()
        standIn.server.state.registerInChallenge("c-7", mapOf("email" to "a@example.org"))
        // The receipt-step deep link makes the challenge screen start the scan screen.
        val challenge = Robolectric.buildActivity(ChallengeActivity::class.java,
            ChallengeActivityIntentCreator(app).create("brarato://challenge/c-7/receipt")).setup().get()
        val scan = waitFor("scan screen") { shadowOf(challenge).nextStartedActivity }
        assertEquals(ChallengeScanReceiptActivity::class.java.name, scan.component!!.className)
        val activity = Robolectric.buildActivity(ChallengeScanReceiptActivity::class.java, scan).setup().get()

        val photo = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        val file = File(app.filesDir, "shop-receipt.jpg").apply { writeBytes(photo) }
        pickAndSend(activity, file)

        // singleOrNull waits for exactly one stored receipt; any other count keeps polling.
        val received = waitFor("receipt at the stand-in") { standIn.server.state.challengeReceipts["c-7"]?.singleOrNull() }
        // The multipart field name, file name and content must all match what was sent.
        assertEquals("receipt", received.field)
        assertTrue(received.fileName.endsWith(".jpg"))
        assertArrayEquals(photo, received.content)
        // takeIf turns false into null, so polling goes on until the activity is finishing.
        waitFor("scan screen closed") { activity.isFinishing.takeIf { it } }

        // A fresh main screen is built after the upload succeeded.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("added-receipt bar") { main.window.decorView.findViewById<View>(R.id.snackbar_text) }
    }

    @Test
    fun aReceiptTheServerRefusesKeepsTheScanOpenAndAddsNothing() {
        // Not registered in the challenge: the stand-in turns the receipt away.
        val app = RuntimeEnvironment.getApplication()
        // Opened directly with the uuid, with no registration, so the send fails.
        val scan = Intent(app, ChallengeScanReceiptActivity::class.java).putExtra("challenge_uuid", "c-7")
        val activity = Robolectric.buildActivity(ChallengeScanReceiptActivity::class.java, scan).setup().get()

        pickAndSend(activity, File(app.filesDir, "receipt.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })

        // Polls until the latest toast shows the send-failed text.
        waitFor("send failure") { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.scan_receipt_send_failed) } }
        assertFalse(activity.isFinishing)
        // A refused send must leave no pending flag set.
        assertFalse(PendingFlagStore().isEnabled())
    }
}
