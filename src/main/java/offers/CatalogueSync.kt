/*
 * Contract for a suspending catalogue sync of one shop, chosen by id.
 */
package offers

interface CatalogueSync {
    suspend fun syncCatalogue(shopId: Long)
}
