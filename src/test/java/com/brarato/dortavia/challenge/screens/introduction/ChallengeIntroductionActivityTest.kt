/*
 * Starts ChallengeIntroductionActivity with a "challenge_uuid" extra and lets the main looper run.
 * It then collects every text in the Compose semantics tree under compose_view and checks that two
 * string resources appear. The texts helper walks that tree depth-first, taking each node's own
 * texts before its children's.
 */
package com.brarato.dortavia.challenge.screens.introduction

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brarato.brarato2.R
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The challenge introduction opens as ChallengeActivity starts it (the stand-in's challenge) and shows its text and start button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeIntroductionActivityTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * A node without a Text property contributes an empty list through orEmpty, so the recursion
     * still reaches its children.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun introductionOpensAndShowsItsContent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChallengeIntroductionActivity::class.java).putExtra("challenge_uuid", "c-7")
        val activity = Robolectric.buildActivity(ChallengeIntroductionActivity::class.java, intent).setup().get()
        // Runs pending main-thread tasks, so composition and anything it posts finish before the
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // A ComposeView's first child is its Compose root, which is cast to ViewRootForTest to
        // reach the semantics owner. The !! fails the test if the layout has no compose_view.
        val root = activity.findViewById<ComposeView>(R.id.compose_view)!!.getChildAt(0) as ViewRootForTest
        // The unmerged tree keeps texts inside merged elements, such as a button's label, as
        // separate nodes, so they can be matched one by one.
        val texts = root.semanticsOwner.unmergedRootSemanticsNode.texts()
        // The message is the whole collected list, so a failure shows what was on screen.
        assertTrue(texts.toString(), activity.getString(challenge.R.string.challenge_start_button) in texts)
        assertTrue(texts.toString(), activity.getString(challenge.R.string.challenge_title) in texts)
    }
}
