package app.challenge.coupons

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brarato.brarato2.application.BlixApplication
import com.brarato.dortavia.challenge.screens.challenge.ChallengeActivity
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

/** A challenge link naming the coupons step opens the coupons sheet on the challenge screen with the stand-in's codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeCouponsTest {
    @get:Rule
    val standIn = StandInServerRule()

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun theChallengeScreenShowsTheCoupons() {
        val link = Uri.parse("brarato://com.brarato.brarato2/challenge/c-7/coupons")
        val intent = Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), ChallengeActivity::class.java)
        val activity = Robolectric.buildActivity(ChallengeActivity::class.java, intent).setup().get()
        val sheet = waitFor("coupons sheet") {
            activity.supportFragmentManager.findFragmentByTag("challenge_coupons_fragment_tag") as ChallengeCouponsDialogFragment?
        }
        val texts = waitFor("coupons shown") {
            val root = (sheet.view as ComposeView?)?.getChildAt(0) as ViewRootForTest?
            root?.semanticsOwner?.unmergedRootSemanticsNode?.texts()?.takeIf { "COUPON-7-A" in it }
        }
        assertTrue(texts.toString(), activity.getString(challenge.R.string.coupons_title) in texts)
    }
}
