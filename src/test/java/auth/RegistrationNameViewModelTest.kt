/*
 * Checks that the registration name step enables Next only for a name the FirstNameValidator
 * accepts, and passes the trimmed name on with the next-step event.
 */
package auth

import app.validators.FirstNameValidator
import com.brarato.brarato2.activities.auth.registration.name.NameStepAction
import com.brarato.brarato2.activities.auth.registration.name.RegistrationNameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationNameViewModelTest {

    @Test
    fun nextIsEnabledOnlyForAValidNameAndCarriesItTrimmed() {
        val viewModel = RegistrationNameViewModel(FirstNameValidator())
        // Next starts disabled before any name is entered.
        assertFalse(viewModel.nextEnabled.value!!)

        // A blank name keeps Next disabled, and clicking it anyway emits no navigation event.
        viewModel.onNameChanged("  ")
        viewModel.onNextClicked()
        assertFalse(viewModel.nextEnabled.value!!)
        assertNull(viewModel.navigationEvents.value)

        // Surrounding spaces are allowed; the hyphenated name is valid, and the event carries it
        // without the spaces.
        viewModel.onNameChanged("  Anna-Maria ")
        assertTrue(viewModel.nextEnabled.value!!)
        viewModel.onNextClicked()
        assertEquals(NameStepAction.NextStep("Anna-Maria"), viewModel.navigationEvents.value)
    }
}
