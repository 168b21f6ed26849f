/*
 * Shows a DatePicker and a Next button for the birth-date step. Its own BirthDateViewModel keeps
 * the chosen date, the consent and whether Next is enabled. The shared AuthViewModel supplies the
 * consent from the phone step and receives the result. When Next is pressed, a NextStep event
 * becomes AuthDestination.Registration.BirthDateEntered; the back arrow or a GoBack event returns
 * to the previous step through the activity.
 */
package com.brarato.brarato2.activities.auth.registration.birth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.AuthAppBarBinding
import base.BaseMvpFragment
import com.brarato.brarato.themes.NoToolbarThemedActivity
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.auth.AuthAppBarDelegate
import com.brarato.brarato2.activities.auth.AuthDestination
import com.brarato.brarato2.activities.auth.AuthViewModel
import com.brarato.brarato2.activities.auth.authAppBarDelegate
import org.joda.time.LocalDate

/** The birth-date registration step (Navigation.BirthDateStep): a date, preset 18 years back, handed to the shared AuthViewModel. */
class RegistrationBirthDateStepFragment : BaseMvpFragment() {
    /**
     * Scoped to this fragment; viewModelFactory is the one the activity's pre-attach callback set.
     */
    private val birthDateViewModel: BirthDateViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so this is the same AuthViewModel the activity and the other steps
     * use.
     */
    private val authViewModel: AuthViewModel by activityViewModels { viewModelFactory }
    private val toolbarDelegate: AuthAppBarDelegate by authAppBarDelegate(R.id.appBar) { birthDateViewModel.navigateBack() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.birth_date_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = AuthAppBarBinding.bind(view.requireViewById<View>(R.id.appBar)).root
        val nextButton = view.requireViewById<Button>(R.id.nextButton)
        // After recreation the view model still holds the chosen date, so the picker reopens on it
        // instead of the default.
        val date = birthDateViewModel.birthDate.value ?: birthDateViewModel.defaultBirthDate
        // The consent is copied before any Next click can emit NextStep, so the event carries the
        // phone step's choice.
        birthDateViewModel.consentAccepted = authViewModel.isConsentAccepted
        // Joda months run 1–12 and DatePicker months 0–11, so March is passed as 2, and 2 coming
        // back becomes month 3 again.
        view.requireViewById<DatePicker>(R.id.birthDatePicker).init(date.year, date.monthOfYear - 1, date.dayOfMonth) { _, year, month, day ->
            birthDateViewModel.onBirthDateChanged(LocalDate(year, month + 1, day))
        }
        nextButton.setOnClickListener { birthDateViewModel.onNextClicked() }
        toolbarDelegate.applyStyle((requireActivity() as NoToolbarThemedActivity).appTheme.toolbarStyle, appBar)

        birthDateViewModel.canProceed.observe(viewLifecycleOwner) { nextButton.isEnabled = it }
        birthDateViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BirthDateNavigationEvent.NextStep ->
                    authViewModel.navigateTo(AuthDestination.Registration.BirthDateEntered(event.birthDate, event.isConsentAccepted))
                // Back goes through the activity, which pops this step off the back stack.
                BirthDateNavigationEvent.GoBack -> requireActivity().onBackPressed()
            }
        }
        toolbarDelegate.bind(authViewModel, appBar)
    }

    companion object {
        fun newInstance() = RegistrationBirthDateStepFragment()
    }
}
