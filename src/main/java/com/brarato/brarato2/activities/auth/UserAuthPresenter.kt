package com.brarato.brarato2.activities.auth

import app.auth.session.AuthorizationTokensUpdater
import app.auth.session.UserGender
import app.auth.session.UserRegistrar
import com.brarato.api.BlixService
import com.brarato.api.model.auth.SmsCodeRequestBody
import com.brarato.brarato2.activities.auth.model.PhoneNumber
import org.joda.time.LocalDate
import userauth.UserAuthParams

/** The sign-in screen's server work: asks for the SMS code, and registers the signed-in number's account. */
class UserAuthPresenter(
    private val blixService: BlixService,
    private val userRegistrar: UserRegistrar,
    private val authorizationTokensUpdater: AuthorizationTokensUpdater,
    val params: UserAuthParams,
) {
    fun interface Factory {
        fun create(initialParams: UserAuthParams): UserAuthPresenter
    }

    /** Sends the code to the number; the seconds until another may be asked for. */
    suspend fun sendSmsCode(phoneNumber: PhoneNumber): Int =
        blixService.sendSmsCode(SmsCodeRequestBody(phoneNumber.prefix + phoneNumber.number)).resendIntervalSeconds

    /** Registers the signed-in user's account; its tokens (now carrying the user's name) replace the stored ones. */
    suspend fun register(firstName: String, birthDate: LocalDate, gender: UserGender, termsAccepted: Boolean, marketingAccepted: Boolean) {
        val tokens = userRegistrar.registerUser(firstName, birthDate, gender, termsAccepted, marketingAccepted)
        authorizationTokensUpdater.updateTokens(tokens.accessToken, tokens.refreshToken)
    }
}
