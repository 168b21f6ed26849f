/*
 * Expands one header cell into a flat run of search rows. A SectionHeaderItem with the header's
 * title comes first, followed by one converted item per entry in its data, in order. Each entry is
 * routed by its type to one of the four injected cell converters.
 */
package app.search.mapper

import com.brarato.api.model.search.BrandCellType
import com.brarato.api.model.search.HeaderCellType
import com.brarato.api.model.search.LeafletPageCellType
import com.brarato.api.model.search.LeafletPageWithStatusCellType
import com.brarato.api.model.search.UniversalProductOfferCellType
import com.brarato.brarato.search.results.list.SearchResultsItem
import com.brarato.brarato.search.results.list.SearchResultsItem.SectionHeaderItem
import converter.Converter

class HeaderCellConverter(
    private val brandCellConverter: BrandCellConverter,
    private val leafletPageCellConverter: LeafletPageCellConverter,
    private val leafletPageWithStatusCellConverter: LeafletPageWithStatusCellConverter,
    private val offerCellConverter: OfferCellConverter,
) : Converter<HeaderCellType, List<SearchResultsItem>> {

    override fun convert(apiModel: HeaderCellType): List<SearchResultsItem> = mutableListOf<SearchResultsItem>()
        .apply {
            add(SectionHeaderItem(apiModel.properties.title))

            // An entry that matches none of the four types adds nothing. For example, data holding
            // a brand and a leaflet page yields three items, with the header first.
            apiModel.properties.data.forEach {
                when (it) {
                    is LeafletPageCellType -> add(leafletPageCellConverter.convert(it))
                    is BrandCellType -> add(brandCellConverter.convert(it))
                    is LeafletPageWithStatusCellType -> add(leafletPageWithStatusCellConverter.convert(it))
                    is UniversalProductOfferCellType -> add(offerCellConverter.convert(it))
                }
            }
        }
}
