package app.account

/**
 * How the user's account stands after the sign-in flow: signed in to an existing account, or newly registered.
 */
enum class AccountState {
    LOGGED_IN,
    REGISTERED,
}
