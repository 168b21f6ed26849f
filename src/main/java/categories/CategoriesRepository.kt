package categories

/**
 * Names of the offer categories by id, for the observed phrases' category summaries. The tree holds
 * no request or table that serves them, so no name is known and the summaries stay empty.
 */
class CategoriesRepository {
    suspend fun getCategoryNames(): Map<Long, String> = emptyMap()
}
