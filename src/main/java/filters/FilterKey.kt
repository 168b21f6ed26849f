package filters

/** The time filters the app knows; [typeName] is the id the server gives them. */
enum class FilterKey(val typeName: String) {
    CURRENT("current"),
    UPCOMING("upcoming"),
}
