package selection

/**
 * Process-wide selected text shared by every caller; it stays null until assigned.
 */
object StringHolder {
    var value: String? = null
}
