package filters

/** A filter a search's results were narrowed by, with its name as shown. */
sealed class UsedFilter {
    data class Time(val id: String, val name: String) : UsedFilter()

    data class Category(val id: Long, val name: String) : UsedFilter()

    data class Brand(val id: Long, val name: String) : UsedFilter()
}
