package filters

/** The filters offered for a search: brand ids, category names by id and time filter names by key. */
data class SearchFilters(
    val brandIds: List<Long>,
    val categories: Map<Long, String>,
    val times: Map<FilterKey, String>,
)
