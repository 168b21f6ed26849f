package alcoholconsent

/**
 * Sends a logged-in user's alcohol consent and birth date at start. Nothing in the tree stores
 * either value or names the request, so this stays the one call the start-up makes.
 */
fun interface UpdateAlcoholConsentAndBirthDateForLoggedUserUseCase {
    fun update()
}
