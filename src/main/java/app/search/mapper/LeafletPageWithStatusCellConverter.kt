/*
 * Copies a LeafletPageWithStatusCellType's properties into a LeafletPageWithStatusItem field by
 * field, with no conversion of values.
 */
package app.search.mapper

import com.brarato.api.model.search.LeafletPageWithStatusCellType
import com.brarato.brarato.search.results.list.SearchResultsItem.LeafletPageWithStatusItem
import converter.Converter

class LeafletPageWithStatusCellConverter : Converter<LeafletPageWithStatusCellType, LeafletPageWithStatusItem> {

    override fun convert(apiModel: LeafletPageWithStatusCellType): LeafletPageWithStatusItem =
        with(apiModel.properties) {
            // The brand logo and the availability dates are read through the nested brandImage and
            // availabilityPeriod objects without safe calls, so every input must carry both.
            LeafletPageWithStatusItem(
                title = title,
                superscription = superscription,
                brandLogoUrl = brandImage.imageUrl,
                imageUrl = thumbnail,
                leafletId = leafletId,
                pageIndex = pageNumber,
                deeplink = link,
                hasAlcohol = hasAlcohol,
                availabilityStartDate = availabilityPeriod.startDate,
                availabilityEndDate = availabilityPeriod.endDate,
            )
        }
}
