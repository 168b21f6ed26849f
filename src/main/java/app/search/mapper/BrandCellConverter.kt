/*
 * Maps a BrandCellType's properties one-to-one onto a BrandItem, copying thumbnail into imageUrl
 * and link into deeplink; the other fields keep their names.
 */
package app.search.mapper

import com.brarato.api.model.search.BrandCellType
import com.brarato.brarato.search.results.list.SearchResultsItem.BrandItem
import converter.Converter

class BrandCellConverter : Converter<BrandCellType, BrandItem> {

    override fun convert(apiModel: BrandCellType): BrandItem = with(apiModel.properties) {
        BrandItem(
            title = title,
            subtitle = subtitle,
            imageUrl = thumbnail,
            deeplink = link,
            hasOffers = hasOffers,
        )
    }
}
