/*
 * Maps each suggestion kind to its stored integer code and back.
 */
package suggestions

enum class SuggestionType(val value: Int) {
    LocalTextSuggestion(-1), SuggestionWithLink(0), SuggestionWithCategory(1), SuggestionWithImage(2);

    companion object {
        /**
         * An unknown code, such as 3, makes first throw NoSuchElementException.
         */
        fun fromValue(type: Int): SuggestionType = values().first { type == it.value }
    }
}
