/*
 * Builds a LeafletPage2 from the brand, leaflet and page fields of a LeafletPageData2, inserts it
 * through PageInternalRepository and returns the entity with the id that the insert produced.
 * Callers should use the returned object, because it is the only one that carries the id of the
 * stored row.
 */
package app.leaflet.page3

import app.database.entity.LeafletPage2
import com.brarato.database.shoppinglist.repository.internal.PageInternalRepository

class LeafletPageCreator(private val pageInternalRepository: PageInternalRepository) {
    suspend fun createPageObjectToAddAndInsertToDatabase(pageData: LeafletPageData2): LeafletPage2 {
        val fileName = pageData.fileName
        val brandId = pageData.brand.id
        val brandName = pageData.brand.name
        val leafletName = pageData.leaflet.name
        val leafletId = pageData.leaflet.id
        val startTimestamp = pageData.leaflet.startDateTimestampInSeconds
        val endTimestamp = pageData.leaflet.endDateTimestampInSeconds
        val pageNumber = pageData.pageNumber
        val description = pageData.description

        // The id is left null here, and the value returned by insert is filled in afterwards;
        // every other field is copied one-to-one from pageData.
        val leafletPageToAdd =
            LeafletPage2(
                id = null,
                fileName = fileName,
                leafletName = leafletName,
                brandName = brandName,
                brandId = brandId,
                leafletId = leafletId,
                pageNumber = pageNumber,
                leafletStartDateTimestampInSeconds = startTimestamp,
                leafletEndDateTimestampInSeconds = endTimestamp,
                description = description,
            )
        val insertedId = pageInternalRepository.insert(leafletPageToAdd)
        // copy makes a new instance, so leafletPageToAdd itself keeps a null id.
        return leafletPageToAdd.copy(id = insertedId)
    }
}
