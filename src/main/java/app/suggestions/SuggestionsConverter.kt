package app.suggestions

import conversion.ListConverter
import products.ProductSuggestion

/**
 * Stored suggestions to the texts shown.
 */
class SuggestionsConverter : ListConverter<ProductSuggestion, String>({ it.query })
