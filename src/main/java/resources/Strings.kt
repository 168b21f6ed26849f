package resources

/** Texts of the shop list's rows. */
object Strings {
    const val extendedShopsHeader = "Other shops"

    // The observed-phrase row's swipe actions
    const val muteActive = "Unmute"
    const val muteInactive = "Mute"
    const val edit = "Edit"
    const val delete = "Delete"
}
