/*
 * Checks the phone login screen's view model. The field starts with a formatted number, and
 * sending is enabled only for a valid number with accepted terms. A send emits the navigation
 * event with the bare digits and prefix, and logs one analytics login event. The analytics tracker
 * is real, and its events are read back from the Robolectric log under the FirebaseAnalytics tag.
 */
package auth

import analytics.AppTracker
import analytics.FirebaseAnalyticsEventTracker
import com.brarato.brarato2.activities.auth.login.ChallengeIntroductionEvent
import com.brarato.brarato2.activities.auth.login.LoginViewModel
import com.brarato.brarato2.activities.auth.model.PhoneNumber
import com.google.firebase.analytics.FirebaseAnalytics
import events.FirebaseEvent
import filter.InputTextFilter
import formatting.PhoneNumberTextFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import trackers.CompositeAppTracker
import validator.PhoneNumberValidator

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    @Test
    fun sendNeedsAValidNumberAndAcceptedTermsAndPassesTheDigitsOn() {
        val tracker = FirebaseAnalyticsEventTracker(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))
        // The formatter's pattern and the +40 prefix given here shape both the initial value and
        // the emitted phone number.
        val viewModel = LoginViewModel(
            PhoneNumberValidator(), PhoneNumberTextFormatter("### ### ###"), "+40", InputTextFilter(),
            AppTracker(CompositeAppTracker.Builder().add(FirebaseEvent::class.java, tracker).build()),
        )
        // The initial value is already formatted with the ### ### ### pattern.
        assertEquals("123 456 789", viewModel.phoneNumber.value)

        // Six digits do not make a valid number, so accepting the terms still leaves send disabled
        // and an error shown.
        viewModel.onPhoneNumberChanged("712 345")
        viewModel.setTermsAccepted(true)
        assertNotNull(viewModel.phoneError.value)
        assertFalse(viewModel.sendEnabled.value!!)

        viewModel.onPhoneNumberChanged("712 345 678")
        // With nine digits the error clears, and since the terms are already accepted, send
        // becomes enabled.
        assertNull(viewModel.phoneError.value)
        assertTrue(viewModel.sendEnabled.value!!)
        viewModel.onSendClicked()
        // Spaces are stripped from the number, and the prefix is passed on beside it.
        assertEquals(
            ChallengeIntroductionEvent.InstructionCopyClicked(PhoneNumber("712345678", "+40"), true),
            viewModel.navigationEvents.value,
        )
        // Exactly one analytics event is logged: the login with method phone_number.
        assertEquals(listOf("login method=phone_number"), ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg })
    }
}
