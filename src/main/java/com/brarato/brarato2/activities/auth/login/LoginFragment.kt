/*
 * Runs the phone login screen: the user types a number, ticks a consent box and taps send, and
 * each input goes to LoginViewModel, while the shared AuthViewModel supplies the flow kind and its
 * own phone error. Dagger injects the fields in onAttach, and the binding exists from onCreateView
 * to onDestroyView. onViewCreated wires the listeners and then observes LiveData tied to the view
 * lifecycle. ChallengeIntroductionEvent values come back either as a number and consent pair for
 * AuthViewModel or as a back press.
 */
package com.brarato.brarato2.activities.auth.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseMvpFragment
import com.brarato.brarato.themes.NoToolbarThemedActivity
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.auth.AuthEvent
import com.brarato.brarato2.activities.auth.AuthFlowKind
import com.brarato.brarato2.activities.auth.AuthViewModel
import com.brarato.brarato2.activities.auth.authAppBarDelegate
import com.brarato.utils.extension.assistedViewModel
import dagger.android.support.AndroidSupportInjection
import app.binding.ThemeBinding
import extensions.clearError
import extensions.observeChanges
import javax.inject.Inject
import theme.ThemeDefinition
import app.theme.ThemeApplier
import views.showError
import views.onClick

internal class LoginFragment : BaseMvpFragment() {

    @Inject
    lateinit var loginViewModelFactory: javax.inject.Provider<LoginViewModel.Factory>

    @Inject
    lateinit var phoneNumberFormattingTextWatcher: TextWatcher

    private var _binding: ThemeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)
    private val authViewModel: AuthViewModel by activityViewModels()
    /**
     * Throws ClassCastException if the host activity is not a NoToolbarThemedActivity.
     */
    private val appBarDelegate: ThemeDefinition
        get() = (requireActivity() as NoToolbarThemedActivity).appTheme
    /**
     * The back arrow asks the view model to close, which emits CtaButtonClicked, and handleEvent
     * turns that into a back press.
     */
    private val toolbarDelegate by authAppBarDelegate(R.drawable.ic_back_arrow) { loginViewModel.onCloseRequested() }
    /**
     * This prefix and the one written into phonePrefixText are separate literals, so keep them in
     * step.
     */
    private val loginViewModel: LoginViewModel by assistedViewModel {
        loginViewModelFactory.get().create("+40")
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit fields are set before anything
        // reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ThemeBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        observeViewModel()
    }

    private fun observeViewModel() = with(binding) {
        loginViewModel.run {

            sendEnabled.observeChanges(viewLifecycleOwner) { enabled ->
                sendButton.isEnabled = enabled
            }

            termsAccepted.observeChanges(viewLifecycleOwner) { accepted ->
                consentCheckBox.isChecked = accepted
            }

            navigationEvents.observeChanges(viewLifecycleOwner) { event ->
                handleEvent(event)
            }

            // The view model emits a formatted sample number, and it is only used as the field's
            // hint.
            phoneNumber.observeChanges(viewLifecycleOwner) { phoneNumber ->
                phoneNumberInputEditText.hint = phoneNumber
            }

            phoneError.observeChanges(viewLifecycleOwner) { showPhoneNumberError(it) }
        }

        authViewModel.flowKind.observeChanges(viewLifecycleOwner) { kind ->
            bindAuthFlowKind(kind)
        }
        // This error and the view model's phoneError both write the same input layout, so the last
        // emission is the one shown.
        authViewModel.phoneErrorLive.observe(viewLifecycleOwner) { errorId ->
            if (errorId == null) {
                phoneNumberInputLayout.clearError()
            } else {
                phoneNumberInputLayout.error = getString(errorId)
            }
        }

        toolbarDelegate.bind(authViewModel, appBar.appBarLayout)
    }

    private fun setUpViews() = with(binding) {
        // Country calling code shown in front of the phone number input
        phonePrefixText.text = "+40"
        phoneNumberInputEditText.addTextChangedListener(phoneNumberFormattingTextWatcher)
        // Runs after every edit, including the formatter's own, so the view model refilters and
        // revalidates on each change.
        phoneNumberInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    loginViewModel.onPhoneNumberChanged(it.toString())
                }
            }
        })

        consentCheckBox.setOnCheckedChangeListener { _, checked ->
            loginViewModel.setTermsAccepted(checked)
        }
        sendButton.onClick { loginViewModel.onSendClicked() }

        signInButton.setOnClickListener {
            authViewModel.onSignInClicked()
        }
        signUpButton.setOnClickListener {
            authViewModel.onSignUpClicked()
        }

        toolbarDelegate.applyStyle(appBarDelegate.toolbarStyle, appBar.root)
        ThemeApplier.applyTheme(this, appBarDelegate)
    }

    private fun bindAuthFlowKind(kind: AuthFlowKind) = with(binding) {
        // Example: for SignUp, the step text and the sign-in group show and the sign-up group
        // hides, and any other kind does the reverse.
        val showSignInPrompt = kind is AuthFlowKind.SignUp
        appBar.root.run {
            setTitle(kind.titleRes)
            setStepTextVisible(showSignInPrompt)
        }
        signInGroup.visibility = if (showSignInPrompt) View.VISIBLE else View.GONE
        signUpGroup.visibility = if (showSignInPrompt) View.GONE else View.VISIBLE
    }

    private fun handleEvent(event: ChallengeIntroductionEvent) {
        when (event) {
            is ChallengeIntroductionEvent.InstructionCopyClicked -> {
                // Hands the entered number and the consent state to the shared view model.
                authViewModel.onInstructionCopyClicked(
                    AuthEvent.ChallengeFileSourceEvent(
                        phoneNumber = event.first,
                        isPrivacyPolicyAccepted = event.second
                    )
                )
            }
            ChallengeIntroductionEvent.CtaButtonClicked -> requireActivity().onBackPressed()
        }
    }

    private fun showPhoneNumberError(phoneNumberError: Int?) {
        binding.phoneNumberInputLayout.showError(phoneNumberError)
    }

    companion object
}
