/*
 * Runs user registration in the background: registerUser launches a coroutine on the application
 * scope with the injected dispatcher and reports any failure instead of letting it escape.
 */
package app.startup

import app.crashreporting.reportException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import registration.UserRegistrar
import java.util.concurrent.CancellationException

class RegisterUserUseCase(
    private val userRegistrar: UserRegistrar,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {

    fun registerUser() {
        applicationScope.launch(dispatcher) {
            try {
                userRegistrar.registerUser()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reportException(e)
            }
        }
    }
}
