/*
 * Registers an account by converting the app gender to the API enum. It packs all values into one
 * request body and returns the JWT tokens from the authorized service's registerUserAccount call.
 */
package app.auth.session

import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.auth.Gender
import com.brarato.api.model.authcode.RegisterAccountRequestBody
import com.brarato.api.model.user.JwtTokens
import org.joda.time.LocalDate

class UserRegistrarImpl(private val userAuthorizedBlixService: UserAuthorizedBlixService) : UserRegistrar {

    override suspend fun registerUser(
        email: String,
        birthDate: LocalDate,
        gender: UserGender,
        termsAccepted: Boolean,
        marketingAccepted: Boolean,
    ): JwtTokens {
        // The when is exhaustive without else, so a new UserGender value fails to compile until
        // mapped here.
        val apiGender = when (gender) {
            UserGender.MALE -> Gender.MALE
            UserGender.FEMALE -> Gender.FEMALE
        }

        return userAuthorizedBlixService.registerUserAccount(RegisterAccountRequestBody(email, birthDate, apiGender, termsAccepted, marketingAccepted))
    }
}
