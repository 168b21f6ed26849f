package register

import android.content.Intent
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionActivity
import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/**
 * The introduction's start button opens the register sheet; a sign-up the stand-in takes stores the challenge's uuid
 * ("challenge_uuid", read by the progress sender and the summary) and the share-link sheet follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeRegisterTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun registeringStoresTheChallengeUuidAndOpensTheShareLink() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChallengeIntroductionActivity::class.java).putExtra("challenge_uuid", "c-7")
        val activity = Robolectric.buildActivity(ChallengeIntroductionActivity::class.java, intent).setup().get()
        // Sending the event to the view model stands in for a click on the start button.
        activity.viewModel.handleEvent(ChallengeIntroductionEvent.OnCtaButtonClicked)
        // The cast to a nullable type lets waitFor keep polling until the sheet is added.
        val sheet = waitFor("register sheet") {
            activity.supportFragmentManager.findFragmentByTag("challenge_register_fragment_tag") as ChallengeRegisterDialogFragment?
        }

        // Registers with an email, a boolean flag, a first name and a last name.
        sheet.viewModel.register(UserChallengeRegisterBody("a@example.org", true, "Ann", "Lee"))

        waitFor("share-link sheet") { activity.supportFragmentManager.findFragmentByTag("challenge_shared_link_fragment_tag") }
        assertEquals("Ann", standIn.server.state.challengeRegistrations.getValue("c-7").second["name"])
        // The uuid is read back through the app's own preference modifier.
        assertEquals("c-7", ComponentProvider.get(activity).getPreferenceModifier().getString("challenge_uuid", null))
    }
}
