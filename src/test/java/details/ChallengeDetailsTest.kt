/*
 * Opens ChallengeActivity with a VIEW link ending in details and waits for the details dialog
 * fragment by its tag. It then waits for the fragment's Compose content to show the server's text.
 * Next it triggers sign-up on the fragment's view model and waits for the register sheet. That
 * sheet's arguments must carry the numeric challenge id, the terms URL under the server's base
 * URL, and the uuid taken from the link.
 */
package details

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brarato.brarato2.application.BlixApplication
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import register.ChallengeRegisterDialogFragment
import server.StandInServerRule
import server.resetCompose
import server.waitFor

/**
 * A challenge link naming the details step opens the details sheet on the challenge screen with the stand-in's
 * details; its sign-up button opens the register sheet for that challenge's id and terms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeDetailsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Walks the semantics tree depth-first: each node's own texts come first, then its children's,
     * and a node without Text adds nothing.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun theChallengeScreenShowsTheDetailsAndTheirSignUpOpensTheRegisterSheet() {
        resetCompose()
        val link = Uri.parse("brarato://com.brarato.brarato2/challenge/c-7/details")
        // The intent names the component explicitly and also carries the VIEW action and the link,
        // so ChallengeActivity itself receives the link.
        val intent = Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), ChallengeActivity::class.java)
        val activity = Robolectric.buildActivity(ChallengeActivity::class.java, intent).setup().get()
        // Casting to a nullable type gives null while the fragment is missing, so waitFor retries.
        val sheet = waitFor("details sheet") {
            activity.supportFragmentManager.findFragmentByTag("challenge_details_fragment_tag") as ChallengeDetailsDialogFragment?
        }
        val texts = waitFor("details shown") {
            // The view is null until the fragment creates it, and the nullable casts keep the
            // lambda returning null until the Compose root is attached.
            val root = (sheet.view as ComposeView?)?.getChildAt(0) as ViewRootForTest?
            root?.semanticsOwner?.unmergedRootSemanticsNode?.texts()?.takeIf { "Scan three receipts" in it }
        }
        assertTrue(texts.toString(), "Shop in any listed shop" in texts)

        // Calls the view model directly instead of clicking the sign-up button node.
        sheet.viewModel.onRegisterClicked()

        val register = waitFor("register sheet") {
            activity.supportFragmentManager.findFragmentByTag("challenge_register_fragment_tag") as ChallengeRegisterDialogFragment?
        }
        // 7 is the numeric id behind uuid c-7.
        assertEquals(7, register.requireArguments().getInt("challengeId"))
        // The concatenation adds no slash, so the expected value relies on baseUrl ending with
        // one.
        assertEquals("${standIn.server.baseUrl}terms/challenge.pdf", register.requireArguments().getString("termsUrl"))
        assertEquals("c-7", register.requireArguments().getString("userChallengeUuid"))
    }
}
