/*
 * Shows the gender registration step and wires its widgets to GenderStepViewModel. Clicks and
 * checkbox changes go to the view model, and its LiveData flows back to enable the sign-up button,
 * style the gender buttons and check the consent boxes. A NextStep event is handed to the
 * activity-scoped AuthViewModel as a GenderStepSubmission, while GoBack triggers the activity's
 * back handling. The binding exists only between onCreateView and onDestroyView, and every
 * observer is tied to viewLifecycleOwner.
 */
package com.brarato.brarato2.activities.auth.registration.gender

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import databinding.GenderStepBinding
import app.res.ResourceIds
import com.brarato.brarato.themes.NoToolbarThemedActivity
import com.brarato.brarato2.activities.auth.AuthAppBarDelegate
import com.brarato.brarato2.activities.auth.AuthViewModel
import com.brarato.brarato2.activities.auth.AuthStep.Registration.GenderStepSubmission
import theme.ThemeDefinition
import appbar.AuthAppBarDelegateFactory
import styling.GenderSelectionStyler
import styling.GenderStepStyler
import clicks.setOnSafeClickListener
import base.BaseMvpFragment

class RegistrationGenderStepFragment : BaseMvpFragment() {

	/**
	 * Scoped to this fragment, whereas authViewModel is obtained from the host activity's scope.
	 */
	private val genderViewModel: GenderStepViewModel by viewModels { viewModelFactory }
	private val authViewModel: AuthViewModel by activityViewModels { viewModelFactory }

	/**
	 * The toolbar back button goes through the view model, which answers with a GoBack event
	 * handled in observeViewModel.
	 */
	private val toolbarDelegate: AuthAppBarDelegate by AuthAppBarDelegateFactory.create(ResourceIds.registrationGenderStep) {
		onBackClicked()
	}

	/**
	 * Throws ClassCastException if the host activity is not a NoToolbarThemedActivity.
	 */
	private val toolbarTheme: ThemeDefinition
		get() = (requireActivity() as NoToolbarThemedActivity).appTheme

	private var binding: GenderStepBinding? = null

	/**
	 * Throws IllegalArgumentException when called while binding is null, that is, outside the
	 * view's lifetime.
	 */
	private fun requireBinding() = requireNotNull(binding)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = GenderStepBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
		observeViewModel()
	}

	private fun observeViewModel() {
		// The observers below capture this local binding and keep using it until
		// viewLifecycleOwner removes them.
		val binding = requireBinding()
		genderViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
			when (event) {
				is GenderStepEvent.GoBack -> requireActivity().onBackPressed()
				is GenderStepEvent.NextStep ->
					authViewModel.submitGenderStep(GenderStepSubmission(event.gender, event.isConsentAccepted))
			}
		}
		genderViewModel.canProceed.observe(viewLifecycleOwner, SignUpEnabledObserver(binding))
		genderViewModel.genderLive.observe(viewLifecycleOwner) { gender ->
			GenderSelectionStyler.applySelection(
				gender = gender,
				maleButton = binding.maleButton,
				femaleButton = binding.femaleButton,
				context = requireContext(),
				theme = toolbarTheme,
			)
		}
		// Checking a box here fires its listener, which writes the same value back into the view
		// model and makes the observer run again. The loop ends because a CompoundButton calls its
		// listener only when its checked state actually changes.
		genderViewModel.firstConsent.observe(viewLifecycleOwner, FirstConsentObserver(binding))
		genderViewModel.secondConsent.observe(viewLifecycleOwner, SecondConsentObserver(binding))
		toolbarDelegate.bind(authViewModel, binding.appBar.root)
	}

	private fun setupViews() {
		val binding = requireBinding()
		val toolbarStyle = toolbarTheme.toolbarStyle
		toolbarDelegate.applyStyle(toolbarStyle, binding.appBar.root)
		binding.maleButton.setOnClickListener(::onMaleClicked)
		binding.femaleButton.setOnClickListener(::onFemaleClicked)
		binding.firstConsent.setOnCheckedChangeListener(::onFirstConsentChanged)
		binding.secondConsent.setOnCheckedChangeListener(::onSecondConsentChanged)
		binding.signUpButton.setOnSafeClickListener(::onNextClicked)
		val strokeColor = ColorStateList.valueOf(toolbarTheme.colors.strokeColor)
		binding.maleButton.strokeColor = strokeColor
		binding.femaleButton.strokeColor = strokeColor
		val movementMethod = LinkMovementMethod.getInstance()
		binding.termsText.movementMethod = movementMethod
		binding.privacyText.movementMethod = movementMethod
		GenderStepStyler.applyStyles(binding, toolbarTheme)
	}

	private fun onMaleClicked(view: View) {
		genderViewModel.selectMale()
	}

	private fun onFemaleClicked(view: View) {
		genderViewModel.selectFemale()
	}

	private fun onFirstConsentChanged(buttonView: CompoundButton, isChecked: Boolean) {
		genderViewModel.setFirstConsent(isChecked)
	}

	private fun onSecondConsentChanged(buttonView: CompoundButton, isChecked: Boolean) {
		genderViewModel.setSecondConsent(isChecked)
	}

	private fun onNextClicked(view: View) {
		genderViewModel.onNextClicked()
	}

	private fun onBackClicked() {
		genderViewModel.navigateBack()
	}

	override fun onDestroyView() {
		// Dropping the reference lets the old view hierarchy be released while the fragment
		// instance lives on.
		binding = null
		super.onDestroyView()
	}

	companion object {
		fun newInstance() = RegistrationGenderStepFragment()
	}
}
