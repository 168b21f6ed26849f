package app.user

/**
 * The ad server's user id of this device (ads.repository.OkHttpClientProvider's UserIdRepository
 * gets it from the ad server and saves it here); null while none has been stored.
 */
interface UserIdProviderAndSaver {
    var userId: String?
}
