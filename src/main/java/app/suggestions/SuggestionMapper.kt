/*
 * Maps each query string to a new ProductSuggestion with id 0, count 0, last-used 0 and the flag
 * true, through the per-item lambda given to ListConverter.
 */
package app.suggestions

import conversion.ListConverter
import products.ProductSuggestion

class SuggestionMapper : ListConverter<String, ProductSuggestion>({ toSuggestion(it) }) {

    private companion object {
        private fun toSuggestion(suggestion: String): ProductSuggestion {
            return ProductSuggestion(0L, suggestion, 0L, 0L, true)
        }
    }
}
