/*
 * Displays the SMS-code step for the number and resend interval carried in its
 * Navigation.SmsCodeVerificationStep argument. Input and clicks are forwarded to a
 * PhoneVerification view model built through an injected factory. When that view model reports the
 * code verified, the fragment tells the shared AuthViewModel, which picks the next step. The
 * resend button stays disabled for the interval of the last code sent.
 */
package com.brarato.brarato2.activities.auth.sms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.binding.SmsBinding
import base.BaseMvpFragment
import com.brarato.brarato.themes.NoToolbarThemedActivity
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.auth.AuthFlowKind
import com.brarato.brarato2.activities.auth.AuthViewModel
import com.brarato.brarato2.activities.auth.Navigation
import com.brarato.utils.extension.assistedViewModel
import dagger.android.support.AndroidSupportInjection
import smscode.SmsCodeStore
import smscode.SmsThemeApplier
import javax.inject.Inject

/** The SMS code step (Navigation.SmsCodeVerificationStep): the code sent to the number, resent after the step's interval. */
class SmsCodeFragment : BaseMvpFragment() {

    /**
     * Set by AndroidSupportInjection in onAttach, before phoneVerification can first be read.
     */
    @Inject
    lateinit var phoneVerificationFactory: PhoneVerification.Factory

    /**
     * Held only between onCreateView and onDestroyView, so it is nulled when the view goes.
     */
    private var binding: SmsBinding? = null
    /**
     * Read from the arguments each time; newInstance is the only place that sets them, and a
     * missing argument throws.
     */
    private val step: Navigation.SmsCodeVerificationStep
        get() = requireNotNull(requireArguments().getParcelable(ARG_STEP))
    /**
     * No factory is given: this gets the instance the activity already created in its onCreate.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    /**
     * The flow kind is read once, when the view model is first created. The failure count starts
     * at 0, and the store is backed by the view model's SavedStateHandle.
     */
    private val phoneVerification: PhoneVerification by assistedViewModel { handle ->
        phoneVerificationFactory.create(step.phoneNumber, authViewModel.flowKind.value is AuthFlowKind.SignUp, 0, SmsCodeStore(handle))
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the factory is in place before anything else
        // runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SmsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(binding)
        binding.subtitleView.text = getString(R.string.sms_code_subtitle, phoneVerification.phoneNumberText)
        binding.codeInput.doAfterTextChanged { phoneVerification.onCodeChanged(it.toString()) }
        binding.nextButton.setOnClickListener { phoneVerification.onNextClicked() }
        binding.resendButton.setOnClickListener { phoneVerification.onResendClicked() }
        SmsThemeApplier.applyTheme(binding, (requireActivity() as NoToolbarThemedActivity).appTheme)
        // Each new view restarts the full wait: an interval of 30 keeps resend disabled for 30000
        // ms.
        waitForResend(step.resendIntervalSeconds)

        phoneVerification.nextEnabled.observe(viewLifecycleOwner) { binding.nextButton.isEnabled = it }
        phoneVerification.codeError.observe(viewLifecycleOwner) { error -> binding.codeInput.error = error?.let(::getString) }
        phoneVerification.resendInterval.observe(viewLifecycleOwner, ::waitForResend)
        // AuthViewModel decides what follows: the name step when signing up, the finished result
        // when signing in.
        phoneVerification.verified.observe(viewLifecycleOwner) { authViewModel.onPhoneVerified() }
    }

    /**
     * A new interval comes in each time a resend succeeds.
     */
    private fun waitForResend(seconds: Int) {
        val resendButton = binding?.resendButton ?: return
        resendButton.isEnabled = false
        // The delayed action reads binding again, so nothing happens if the view has been
        // destroyed in the meantime.
        resendButton.postDelayed({ binding?.resendButton?.isEnabled = true }, seconds * 1000L)
    }

    companion object {
        private const val ARG_STEP = "ARG_STEP"

        fun newInstance(step: Navigation.SmsCodeVerificationStep) = SmsCodeFragment().apply { arguments = bundleOf(ARG_STEP to step) }
    }
}
