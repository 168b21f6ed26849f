package resources

/** Texts of the shop list's rows. */
object Strings {
    const val extendedShopsHeader = "Other shops"
}
