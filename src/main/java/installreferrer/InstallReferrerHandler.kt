package installreferrer

/**
 * Reads the store's install referrer at start (the Play install-referrer library is not to be had
 * here); the referrer is kept in AppInstallInfo.
 */
fun interface InstallReferrerHandler {
    fun handle()
}
