/*
 * Turns ad server product results into RecommendedItem search rows, one per input and in the same
 * order. The when over properties has no else branch, so as an expression it relies on
 * AddToShoppingListProperties and ProductInsertProperties covering every possible properties type.
 */
package app.search.mapper

import com.brarato.brarato.search.results.list.SearchResultsItem
import com.brarato.brarato.search.results.list.SearchResultsItem.RecommendedItem
import converter.Converter
import pl.qpony.adserver.adservercommunication.communication.data.AdProductSearchResult
import pl.qpony.adserver.adservercommunication.communication.data.AddToShoppingListProperties
import pl.qpony.adserver.adservercommunication.communication.data.ProductInsertProperties

class AdSearchResultConverter : Converter<List<AdProductSearchResult>, List<SearchResultsItem>> {

    override fun convert(apiList: List<AdProductSearchResult>): List<SearchResultsItem> = apiList.map { result ->
        when (val properties = result.properties) {
            is AddToShoppingListProperties -> result.toShoppingListItem(properties)
            is ProductInsertProperties -> result.toProductInsertItem(properties)
        }
    }

    /**
     * Shopping-list ads show the button. The id, title, price, thumbnail URL, click URI, subtitle
     * and view and click tracking URLs are copied exactly as in toProductInsertItem.
     */
    private fun AdProductSearchResult.toShoppingListItem(properties: AddToShoppingListProperties) = RecommendedItem(
        id = id,
        title = properties.title,
        price = properties.price,
        imageUrl = properties.thumbnail.url,
        clickUrl = clickUri,
        viewTrackingUrls = trackingUrls.view,
        clickTrackingUrls = trackingUrls.click,
        subtitle = properties.subtitle,
        isButtonVisible = true,
    )

    /**
     * Product inserts map the same fields except that the button stays hidden, so a field added to
     * one mapping needs adding to the other.
     */
    private fun AdProductSearchResult.toProductInsertItem(properties: ProductInsertProperties) = RecommendedItem(
        id = id,
        title = properties.title,
        price = properties.price,
        imageUrl = properties.thumbnail.url,
        clickUrl = clickUri,
        viewTrackingUrls = trackingUrls.view,
        clickTrackingUrls = trackingUrls.click,
        subtitle = properties.subtitle,
        isButtonVisible = false,
    )
}
