/*
 * Builds a SeenPageEntity from a SeenPage by position, turning a null id into 0 so the row can be
 * inserted.
 */
package database.migrations

import app.database.entity.SeenPage
import app.database.entity.SeenPageEntity

class SeenPageToEntityMapper {
    fun toEntity(seenPage: SeenPage): SeenPageEntity =
            SeenPageEntity(
                    seenPage.id ?: 0,
                    seenPage.leafletId,
                    seenPage.pageIndex,
                    seenPage.seenTimestamp,
                    seenPage.optionalId
            )
}
