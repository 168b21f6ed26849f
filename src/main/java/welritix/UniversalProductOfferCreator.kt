/*
 * Turns one SavedUniversalProductOfferData into a UniversalProductOffer entity for
 * SavedUniversalProductOfferMigrator and copies every field under the same name. categoryId is the
 * only field checked, and the result depends on it alone.
 */
package welritix

import entities.UniversalProductOffer

import app.logging.NonFatalLogger

class UniversalProductOfferCreator(private val nonFatalLogger: NonFatalLogger) {
    // Offers without a category cannot be migrated; they are reported and skipped.
    fun create(savedUniversalProductOfferData: SavedUniversalProductOfferData): UniversalProductOffer? {
        // A local val is always stable, so the null check below smart-casts it from Long? to the
        // Long the entity needs.
        val categoryId = savedUniversalProductOfferData.categoryId
        return if (categoryId != null) {
            // All other fields, including nullable ones such as price and redirectType, pass
            // through as they are; a row with categoryId 7 and price null yields an entity with
            // categoryId 7 and price null.
            UniversalProductOffer(
                id = savedUniversalProductOfferData.id,
                savedListEntryId = savedUniversalProductOfferData.savedListEntryId,
                quantity = savedUniversalProductOfferData.quantity,
                customName = savedUniversalProductOfferData.customName,
                categoryId = categoryId,
                status = savedUniversalProductOfferData.status,
                redirectType = savedUniversalProductOfferData.redirectType,
                redirectDeeplink = savedUniversalProductOfferData.redirectDeeplink,
                redirectName = savedUniversalProductOfferData.redirectName,
                offerUuid = savedUniversalProductOfferData.offerUuid,
                title = savedUniversalProductOfferData.title,
                superscription = savedUniversalProductOfferData.superscription,
                fileName = savedUniversalProductOfferData.fileName,
                brandId = savedUniversalProductOfferData.brandId,
                brandName = savedUniversalProductOfferData.brandName,
                brandImageUrl = savedUniversalProductOfferData.brandImageUrl,
                price = savedUniversalProductOfferData.price,
                availabilityStartDateInMillis = savedUniversalProductOfferData.availabilityStartDateInMillis,
                availabilityEndDateInMillis = savedUniversalProductOfferData.availabilityEndDateInMillis,
                leafletPageId = savedUniversalProductOfferData.leafletPageId,
                topLeftX = savedUniversalProductOfferData.topLeftX,
                topLeftY = savedUniversalProductOfferData.topLeftY,
                bottomRightX = savedUniversalProductOfferData.bottomRightX,
                bottomRightY = savedUniversalProductOfferData.bottomRightY
            )
        } else {
            // Only the title and offer UUID go to the logger, and the null returned next makes the
            // migrator leave this row out of insertAll.
            nonFatalLogger.reportUniversalProductOfferWithoutCategoryId(savedUniversalProductOfferData.title, savedUniversalProductOfferData.offerUuid)
            null
        }
    }
}
