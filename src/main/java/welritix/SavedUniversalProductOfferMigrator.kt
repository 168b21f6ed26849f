/*
 * Converts saved offer rows to UniversalProductOffer entities through UniversalProductOfferCreator
 * and drops any row it returns null for. The rest are written with one insertAll call, which still
 * runs on an empty list.
 */
package welritix

import entities.UniversalProductOffer

import com.brarato.database.ShoppingListDatabase

class SavedUniversalProductOfferMigrator(private val universalProductOfferCreator: UniversalProductOfferCreator) {
    fun migrate(
        oldSavedUniversalProductOfferDataSet: Set<SavedUniversalProductOfferData>,
        destinationDatabase: ShoppingListDatabase
    ) {
        val universalProductOffers = mutableListOf<UniversalProductOffer>()
        for (savedUniversalProductOfferData in oldSavedUniversalProductOfferDataSet) {
            universalProductOfferCreator.create(savedUniversalProductOfferData)?.let {
                universalProductOffers.add(it)
            }
        }
        destinationDatabase.universalProductOfferDao().insertAll(universalProductOffers)
    }
}
