/*
 * Opens ChallengeActivity from a coupons deep link under the real application, waits for the
 * coupons dialog fragment under its tag, and reads that fragment's Compose semantics tree for the
 * coupon code. The second test stops the rule's server before opening, so the first fetch fails.
 * It then starts a server on the same port and invokes the error's click action to retry. Text is
 * gathered by walking the unmerged semantics nodes of the dialog's ComposeView.
 */
package app.challenge.coupons

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brarato.brarato2.application.BlixApplication
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URI
import server.StandInServer
import server.StandInServerRule
import server.resetCompose
import server.waitFor

/** A challenge link naming the coupons step opens the coupons sheet on the challenge screen with the stand-in's codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeCouponsTest {
    /**
     * Provides the server whose base URL port the retry test reuses after stopping it.
     */
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Collects this node's Text strings, then those of every descendant, depth first. A node
     * without Text adds nothing.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Lists this node, then every descendant in pre-order, so that single nodes can be searched by
     * their own texts and actions.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theChallengeScreenShowsTheCoupons() {
        val link = Uri.parse("brarato://com.brarato.brarato2/challenge/c-7/coupons")
        // The intent names ChallengeActivity explicitly and carries the link as its data.
        val intent = Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), ChallengeActivity::class.java)
        val activity = Robolectric.buildActivity(ChallengeActivity::class.java, intent).setup().get()
        // The block yields null until the fragment has been added under that tag, and waitFor
        // keeps asking until then.
        val sheet = waitFor("coupons sheet") {
            activity.supportFragmentManager.findFragmentByTag("challenge_coupons_fragment_tag") as ChallengeCouponsDialogFragment?
        }
        val texts = waitFor("coupons shown") {
            // The first child of the ComposeView is taken as a ViewRootForTest to reach its
            // semantics owner. Either step is null before composition.
            val root = (sheet.view as ComposeView?)?.getChildAt(0) as ViewRootForTest?
            root?.semanticsOwner?.unmergedRootSemanticsNode?.texts()?.takeIf { "COUPON-7-A" in it }
        }
        // Finding the coupons title proves that the codes sit on the coupons sheet. The texts are
        // printed if the check fails.
        assertTrue(texts.toString(), activity.getString(challenge.R.string.coupons_title) in texts)
    }

    @Test
    fun aRetryAfterAFailedFetchShowsTheCouponsAndNoError() {
        // The first fetch finds no server; once it is back, a tap on the error retries and must show the coupons, the error gone.
        resetCompose()
        // The port is kept before stopping, so that a later server can answer on the address the
        // app already uses.
        val port = URI(standIn.server.baseUrl).port
        standIn.server.stop()
        val link = Uri.parse("brarato://com.brarato.brarato2/challenge/c-7/coupons")
        val intent = Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), ChallengeActivity::class.java)
        val activity = Robolectric.buildActivity(ChallengeActivity::class.java, intent).setup().get()
        val sheet = waitFor("coupons sheet") {
            activity.supportFragmentManager.findFragmentByTag("challenge_coupons_fragment_tag") as ChallengeCouponsDialogFragment?
        }
        // Re-reads the tree on each call, because the retry recomposes the sheet.
        fun root() = ((sheet.view as ComposeView?)?.getChildAt(0) as ViewRootForTest?)?.semanticsOwner?.unmergedRootSemanticsNode
        val error = activity.getString(app.R.string.error_view_no_connection)
        // Picks the first node whose own subtree contains the no-connection message and that
        // carries a click action.
        val retry = waitFor("the fetch's error") { root()?.all()?.firstOrNull { error in it.texts() && SemanticsActions.OnClick in it.config } }

        // A fresh server with the loaded data, on the saved port.
        val revived = StandInServer(StandInServer.load(), port).start()
        try {
            // Runs the click action through semantics rather than a touch event.
            retry.config[SemanticsActions.OnClick].action!!.invoke()
            val texts = waitFor("coupons shown") { root()?.texts()?.takeIf { "COUPON-7-A" in it } }
            // The error text must be absent from the whole tree once the codes show.
            assertFalse(texts.toString(), error in texts)
        } finally {
            // Stopped even when an assertion fails, so the port is freed.
            revived.stop()
        }
    }
}
