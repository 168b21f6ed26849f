/*
 * Keeps the SMS-code step's state in a ViewModel. The typed text goes to an SmsCodeStore, and the
 * code is re-extracted from it on every read. onNextClicked sends that code with the phone number,
 * and on success hands the returned tokens to the LoginProcessHandler before emitting verified.
 * onResendClicked asks for a new code and emits the new wait interval. The Next button's state,
 * the error text and both events are exposed as LiveData for SmsCodeFragment.
 */
package com.brarato.brarato2.activities.auth.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.LoginProcessHandler
import com.brarato.api.BlixService
import com.brarato.api.model.auth.SmsCodeRequestBody
import com.brarato.api.model.auth.SmsSignInRequestBody
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.auth.model.PhoneNumber
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import smscode.SmsCodeExtractor
import smscode.SmsCodeStore

/**
 * The SMS code step: the typed code (kept in [store]) is sent with the number once it holds six digits; a code the
 * server takes signs the user in through the [loginProcessHandler] with the tokens it answers.
 */
class PhoneVerification(
    private val blixService: BlixService,
    private val loginProcessHandler: LoginProcessHandler,
    private val smsCodeExtractor: SmsCodeExtractor,
    private val userPhoneNumber: PhoneNumber,
    private var failedVerifications: Int,
    private val signUpMode: Boolean,
    private val store: SmsCodeStore,
) : ViewModel() {

    /**
     * Called by SmsCodeFragment with the step's number, whether the flow is SignUp, a failure
     * count and a store built from the view model's SavedStateHandle.
     */
    fun interface Factory {
        fun create(userPhoneNumber: PhoneNumber, signUpMode: Boolean, failedVerifications: Int, store: SmsCodeStore): PhoneVerification
    }

    /**
     * Null while the extractor finds no code in the stored text; nextEnabled and onNextClicked
     * both rely on this.
     */
    private val code: String? get() = smsCodeExtractor.extractCode(store.getSmsCode())

    /**
     * Starts from whatever the store already holds, so a code restored after recreation enables
     * Next at once.
     */
    private val nextEnabledLive = MutableLiveData(code != null)
    val nextEnabled: LiveData<Boolean> get() = nextEnabledLive
    private val codeErrorLive = MutableLiveData<Int?>()
    val codeError: LiveData<Int?> get() = codeErrorLive
    private val resendIntervalLive = SingleLiveEvent<Int>()
    /** The seconds until another code may be asked for, each time one was sent again. */
    val resendInterval: LiveData<Int> get() = resendIntervalLive
    private val verifiedLive = SingleLiveEvent<Unit>()
    val verified: LiveData<Unit> get() = verifiedLive

    /**
     * For example, prefix "+40" and number "7123" give "+40 7123".
     */
    val phoneNumberText: String get() = "${userPhoneNumber.prefix} ${userPhoneNumber.number}"

    fun onCodeChanged(text: String) {
        store.setSmsCode(text)
        // Any new typing clears the previous "invalid code" message.
        codeErrorLive.value = null
        nextEnabledLive.value = code != null
    }

    fun onNextClicked() {
        val code = code ?: return
        // Next is disabled while the request runs so a second tap cannot send the code twice; a
        // failure turns it back on.
        nextEnabledLive.value = false
        viewModelScope.launch {
            runCatching { blixService.signInWithSmsCode(SmsSignInRequestBody(userPhoneNumber.prefix + userPhoneNumber.number, code, signUpMode)) }
                .onSuccess { tokens ->
                    loginProcessHandler.handleLoginProcess(tokens.accessToken, tokens.refreshToken)
                    // verified is emitted only after the login handler has the tokens, so the next
                    // step runs signed in.
                    verifiedLive.value = Unit
                }
                .onFailure {
                    failedVerifications++
                    codeErrorLive.value = R.string.sms_code_invalid
                    nextEnabledLive.value = true
                }
        }
    }

    fun onResendClicked() {
        // Resending leaves the typed code and the Next button as they are.
        viewModelScope.launch {
            runCatching { blixService.sendSmsCode(SmsCodeRequestBody(userPhoneNumber.prefix + userPhoneNumber.number)) }
                .onSuccess { resendIntervalLive.value = it.resendIntervalSeconds }
                .onFailure { codeErrorLive.value = R.string.sms_code_not_sent }
        }
    }
}
