/*
 * Immutable record of a product's display fields, brand, optional price and start and end dates.
 */
package minerio

import java.util.Date

data class MineRioData(
    val productUuid: String,
    val name: String,
    val superscription: String,
    val imageUrl: String,
    val price: Long?,
    val brandId: Long,
    val brandLogoUrl: String,
    val startDate: Date,
    val endDate: Date
)
