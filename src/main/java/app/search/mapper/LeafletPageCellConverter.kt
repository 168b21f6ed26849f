/*
 * Copies a LeafletPageCellType's properties into a LeafletPageItem, renaming brandImageUrl to
 * brandUrl, thumbnail to leafletUrl, pageNumber to pageIndex and link to deeplink, without
 * altering any value.
 */
package app.search.mapper

import com.brarato.api.model.search.LeafletPageCellType
import com.brarato.brarato.search.results.list.SearchResultsItem.LeafletPageItem
import converter.Converter

class LeafletPageCellConverter : Converter<LeafletPageCellType, LeafletPageItem> {

    override fun convert(apiModel: LeafletPageCellType): LeafletPageItem = with(apiModel.properties) {
        LeafletPageItem(
            brandUrl = brandImageUrl,
            leafletUrl = thumbnail,
            title = title,
            subtitle = subtitle,
            leafletId = leafletId,
            pageIndex = pageNumber,
            deeplink = link,
            hasAlcohol = hasAlcohol,
        )
    }
}
