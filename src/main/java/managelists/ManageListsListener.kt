package managelists

/** Told when the manage-lists dialog is closed without adding the pinned product. */
interface ManageListsListener {
    fun onTemporaryPinDismissed()
}
