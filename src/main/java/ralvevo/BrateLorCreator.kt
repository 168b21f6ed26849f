/*
 * Builds an ExtendedImageProduct from one saved product row read from the old table, copying most
 * fields one to one.
 */
package ralvevo

import entity.ExtendedImageProduct

class BrateLorCreator {

    /**
     * subtext becomes title. The integer showEndDate becomes true only when positive, so 1 gives
     * true while 0 or -1 give false.
     */
    fun createBrateLor(savedImageProductData: SavedImageProductData) = ExtendedImageProduct(
        id = savedImageProductData.id,
        name = savedImageProductData.name,
        title = savedImageProductData.subtext,
        imageFileName = savedImageProductData.fileName,
        imageUrl = savedImageProductData.imageUrl,
        quantity = savedImageProductData.quantity,
        price = savedImageProductData.price,
        categoryId = savedImageProductData.categoryId,
        status = savedImageProductData.status,
        brandId = savedImageProductData.brandId,
        brandName = savedImageProductData.brandName,
        endDateTimestampInSeconds = savedImageProductData.endDateTimestampInSeconds,
        showEndDate = savedImageProductData.showEndDate > 0,
        listEntryId = savedImageProductData.listEntryId
    )
}
