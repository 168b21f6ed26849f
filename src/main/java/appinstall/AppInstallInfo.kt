package appinstall

/** What is known about this install: its referrer and when the shop data was first fetched. */
interface AppInstallInfo {
    fun setInstallReferrer(installReferrer: String)
    fun getInstallReferrer(): String?
    fun getLastDataFetched(): Long
    fun hasDataBeenFetched(): Boolean
}
