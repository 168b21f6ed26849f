/*
 * Pairs a brand's id and name with its leaflet ids and its count of fully seen leaflets.
 */
package notification.model

import com.brarato.api.model.brand.IdWithName
import com.brarato.brarato2.model.WithSeenLeafletsCount

data class FavouriteBrandWithTelvaVo(
    override val id: Long,
    override val name: String,
    val leafletIds: List<Long>,
    override val numberOfFullySeenLeaflets: Long
) : IdWithName, WithSeenLeafletsCount
