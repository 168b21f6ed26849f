package advertisingid

/** The advertising id stored on this device and the one last sent to the server. */
interface AdvertisingIdProvider {
    val advertisingId: String?
    val lastSentAdvertisingId: String?

    fun setLastSentAdvertisingId(advertisingId: String?)
}
