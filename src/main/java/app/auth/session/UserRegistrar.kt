/*
 * Contract for registering an account from sign-up values, returning the issued JWT tokens.
 */
package app.auth.session

import com.brarato.api.model.user.JwtTokens
import org.joda.time.LocalDate

interface UserRegistrar {

    suspend fun registerUser(email: String, birthDate: LocalDate, gender: UserGender, termsAccepted: Boolean, marketingAccepted: Boolean): JwtTokens
}
