package app.account

/** What the profile-editing flow reports back when it closes. */
enum class AccountEvent {
    LOGGED_OUT,
}
