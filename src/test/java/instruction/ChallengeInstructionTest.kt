/*
 * Opens the challenge introduction screen on the real app, fires its instruction event and reads
 * the sheet that appears, then shows the coupons' instruction sheet on the same activity. The
 * sheets are Compose content, so their texts come from the semantics tree. sheetTexts finds the
 * dialog fragment by tag and takes the Compose root inside its view, and texts collects every text
 * below that root.
 */
package instruction

import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import challenge.coupons.instruction.InstructionDialogFragment
import com.brarato.brarato2.application.BlixApplication
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionEvent
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/** The introduction's instruction link opens the challenge's numbered steps; the coupons' instruction sheet shows its steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeInstructionTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Depth-first: a node's own Text values come first, then those of each child in order; nodes
     * with no Text property add nothing.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Returns null, so the wait goes on, until the tagged fragment has a view whose first child is
     * a Compose root holding at least one text.
     */
    private fun FragmentActivity.sheetTexts(tag: String): List<String> = waitFor("sheet $tag") {
        // The as cast throws if the tag holds a fragment that isn't a DialogFragment; a missing
        // fragment or view gives null.
        val root = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view as? ViewGroup
        (root?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.texts()?.takeIf { it.isNotEmpty() }
    }

    @Test
    fun theIntroductionAndTheCouponsOpenTheirInstructions() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChallengeIntroductionActivity::class.java).putExtra("challenge_uuid", "c-7")
        val activity = Robolectric.buildActivity(ChallengeIntroductionActivity::class.java, intent).setup().get()

        // The event goes straight to the view model instead of through a tap on the link.
        activity.viewModel.handleEvent(ChallengeIntroductionEvent.OnInstructionCopyClicked)
        val steps = activity.sheetTexts("challenge_instruction_dialog_fragment_tag")
        // steps.toString() as the message shows every text found if the check fails.
        assertTrue(steps.toString(), activity.getString(challenge.R.string.instruction_title) in steps)
        assertTrue(steps.toString(), activity.getString(challenge.R.string.instruction_step_5) in steps)

        InstructionDialogFragment.newInstance().show(activity.supportFragmentManager, "coupons_instruction")
        val couponSteps = activity.sheetTexts("coupons_instruction")
        assertTrue(couponSteps.toString(), activity.getString(challenge.R.string.coupons_instruction_title) in couponSteps)
        // The coupon step point is expected with a leading bullet and space in the same text.
        assertTrue(couponSteps.toString(), "• ${activity.getString(challenge.R.string.coupons_instruction_second_step_point_3)}" in couponSteps)
    }
}
