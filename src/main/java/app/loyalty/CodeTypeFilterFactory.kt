package app.loyalty

/**
 * Order of the ids does not matter, because the filter stores them as a set.
 */
internal class CodeTypeFilterFactory {

    // Ids of the code types that can be scanned
    fun create(): CodeTypeFilter = CodeTypeFilter(
        1,
        3,
        4,
        2,
    )
}
