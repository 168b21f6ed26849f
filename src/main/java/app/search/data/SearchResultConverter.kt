/*
 * Each cell is sent to the converter for its type, and flatMap joins the lists they return in cell
 * order. The header converter returns a whole list, while each other kind yields exactly one item.
 */
package app.search.data

import app.search.mapper.BrandCellConverter
import app.search.mapper.HeaderCellConverter
import app.search.mapper.LeafletPageCellConverter
import app.search.mapper.LeafletPageWithStatusCellConverter
import app.search.mapper.OfferCellConverter
import com.brarato.api.model.search.BrandCellType
import com.brarato.api.model.search.HeaderCellType
import com.brarato.api.model.search.LeafletPageCellType
import com.brarato.api.model.search.LeafletPageWithStatusCellType
import com.brarato.api.model.search.SearchCellTypes
import com.brarato.api.model.search.UniversalProductOfferCellType
import com.brarato.brarato.search.results.list.SearchResultsItem

/** Turns a search's result cells into list items in their order; a section brings its header and its cells. */
class SearchResultConverter(
    private val headerCellConverter: HeaderCellConverter,
    private val brandCellConverter: BrandCellConverter,
    private val leafletPageCellConverter: LeafletPageCellConverter,
    private val leafletPageWithStatusCellConverter: LeafletPageWithStatusCellConverter,
    private val offerCellConverter: OfferCellConverter,
) {
    /**
     * Example: cells [header, brand, unknown] give the header converter's items, then one brand
     * item; the unknown cell adds nothing.
     */
    fun convert(cells: List<SearchCellTypes>): List<SearchResultsItem> = cells.flatMap {
        // Branches are tried from the top, so a cell matching several types goes to the first one.
        // The else branch returns an empty list, so a cell type without a branch is skipped rather
        // than failing.
        when (it) {
            is HeaderCellType -> headerCellConverter.convert(it)
            is LeafletPageCellType -> listOf(leafletPageCellConverter.convert(it))
            is BrandCellType -> listOf(brandCellConverter.convert(it))
            is LeafletPageWithStatusCellType -> listOf(leafletPageWithStatusCellConverter.convert(it))
            is UniversalProductOfferCellType -> listOf(offerCellConverter.convert(it))
            else -> emptyList()
        }
    }
}
