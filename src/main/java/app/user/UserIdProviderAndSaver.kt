package app.user

/**
 * The ad user id kept on this device; null while none has been stored.
 */
interface UserIdProviderAndSaver {
    val userId: String?
}
