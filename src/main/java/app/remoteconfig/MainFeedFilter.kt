/*
 * Maps feed filter strings to two constants; lookup is exact, case-sensitive, and gives null when
 * nothing matches.
 */
package app.remoteconfig

enum class MainFeedFilter(val filterName: String) {
    ALL("all"),
    WITH_LEAFLETS("with_leaflets");

    companion object {
        fun fromFilterName(filterName: String): MainFeedFilter? =
            MainFeedFilter.values().firstOrNull { it.filterName == filterName }
    }
}
