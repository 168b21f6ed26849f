/*
 * Links a phrase uuid and name to its count of new offers.
 */
package notification.model

data class WeldeLioWithNewOffers(
    val phraseUuid: String,
    val name: String,
    val newOffersCount: Int
)
