/*
 * Converts a stored seen-page row into the SeenPage model, copying all five fields one to one with
 * no defaults or checks.
 */
package database.migrations

import app.database.entity.SeenPage
import app.database.entity.SeenPageEntity

class SeenPageEntityMapper {
    fun toSeenPage(seenPageEntity: SeenPageEntity): SeenPage =
            SeenPage(
                    id = seenPageEntity.id,
                    leafletId = seenPageEntity.leafletId,
                    pageIndex = seenPageEntity.pageIndex,
                    seenTimestamp = seenPageEntity.seenTimestamp,
                    optionalId = seenPageEntity.optionalId
            )
}
