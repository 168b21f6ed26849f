package filters

/** The time filters the app knows; [typeName] is the id the server gives them, which the filter items carry as [id]. */
enum class FilterKey(val typeName: String) {
    CURRENT("current"),
    UPCOMING("upcoming");

    val id: String get() = typeName
}
