package installreferrer

/** Hands the stored install referrer to Firebase at start. */
fun interface FirebaseInstallReferrerUpdater {
    fun update()
}
