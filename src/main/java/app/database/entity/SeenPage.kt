package app.database.entity

/**
 * A leaflet page the user has seen, and when; id is null until the page is stored.
 */
data class SeenPage(
    val id: Long?,
    val leafletId: Long,
    val pageIndex: Int,
    val seenTimestamp: Long,
    val optionalId: Long?,
)
