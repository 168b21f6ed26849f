/*
 * Shows the first-name entry screen of registration and connects its views to
 * RegistrationNameViewModel. Each text edit goes to the view model. The fragment observes three
 * values: whether Next is enabled, the validation result shown on the input layout, and navigation
 * actions. Those actions are handled in handleStep, which either finishes the activity or asks the
 * activity-scoped AuthViewModel to navigate. The binding exists only between onCreateView and
 * onDestroyView, and onViewCreated uses it after onCreateView has set it.
 */
package com.brarato.brarato2.activities.auth.registration.name

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BaseMvpFragment
import app.binding.RegistrationNameStepBinding
import app.device.KeyboardUtils
import app.res.ResourceIds
import app.styling.NameStepStyler
import app.textinput.showValidationResult
import theme.ThemeDefinition
import views.onClick
import com.brarato.brarato.themes.NoToolbarThemedActivity
import com.brarato.brarato2.activities.auth.AuthAppBarDelegate
import com.brarato.brarato2.activities.auth.AuthDestination
import com.brarato.brarato2.activities.auth.AuthViewModel
import com.brarato.brarato2.activities.auth.authAppBarDelegate

class RegistrationNameStepFragment : BaseMvpFragment() {
    /**
     * Non-null only while the view exists, so requireBinding throws if it is called after
     * onDestroyView.
     */
    private var binding: RegistrationNameStepBinding? = null

    private val nameViewModel: RegistrationNameViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the hosting activity, so it is shared beyond this fragment, unlike nameViewModel.
     */
    private val authViewModel: AuthViewModel by activityViewModels { viewModelFactory }

    /**
     * Back on the app bar goes through the view model, which emits Finished, so closing follows
     * the same handleStep path as other navigation.
     */
    private val toolbarDelegate: AuthAppBarDelegate by authAppBarDelegate(ResourceIds.registrationNameAppBar) {
        nameViewModel.onNavigateBack()
    }

    private val activityTheme: ThemeDefinition
        get() = (requireActivity() as NoToolbarThemedActivity).appTheme
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = RegistrationNameStepBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops the view references when the view is destroyed, since the fragment itself can
        // outlive its view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
        observeViewModel()
    }

    private fun requireBinding(): RegistrationNameStepBinding = requireNotNull(binding)

    private fun setUpViews() {
        with(requireBinding()) {
            toolbarDelegate.applyStyle(activityTheme.toolbarStyle, appBar.root)
            KeyboardUtils.showKeyboard(requireActivity(), nameInputEditText)
            nameInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                // Every edit sends the full current text for validation. A null Editable is
                // ignored, and Unit is returned to match the listener's return type.
                override fun afterTextChanged(editable: Editable?) = editable?.let {
                    nameViewModel.onNameChanged(editable.toString())
                }
                    ?: Unit
            })
            nextButton.onClick {
                nameViewModel.onNextClicked()
            }
            NameStepStyler.applyTheme(this, activityTheme)

            nameInputEditText.requestFocus()
        }
    }

    private fun observeViewModel() {
        with(requireBinding()) {
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and never touch a cleared binding.
            nameViewModel.nextEnabled.observe(viewLifecycleOwner) { enabled -> nextButton.isEnabled = enabled }
            nameViewModel.navigationEvents.observe(viewLifecycleOwner, ::handleStep)
            nameViewModel.nameError.observe(viewLifecycleOwner, nameInputLayout::showValidationResult)
            toolbarDelegate.bind(authViewModel, appBar.root)
        }
    }

    /**
     * Finished closes the whole hosting activity, not just this step. NextStep passes the name to
     * the shared AuthViewModel, which picks the next screen.
     */
    private fun handleStep(argument: NameStepAction) {
        when (argument) {
            is NameStepAction.Finished -> requireActivity().finish()
            is NameStepAction.NextStep ->
                authViewModel.navigateTo(AuthDestination.Registration.FirstNameEntered(argument.firstName))
        }
    }

    companion object {
        fun newInstance() = RegistrationNameStepFragment()
    }
}
