package app.search.data

/** The filters the user chose for a search: categories, brands (shops) and time ranges by their ids. */
data class SearchFilters(
    val categories: List<Long>,
    val brandIds: List<Long>,
    val time: List<String>,
)
