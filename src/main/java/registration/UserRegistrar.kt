package registration

/**
 * Registers this install's user with the server at start (no request for it is in the tree;
 * app.auth.session.UserRegistrar is the account sign-up, which needs the user's details).
 */
fun interface UserRegistrar {
    suspend fun registerUser()
}
