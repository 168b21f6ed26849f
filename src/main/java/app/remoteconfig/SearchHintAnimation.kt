/*
 * Search hint animations keyed by exact remote strings. fromVariantName returns null when no
 * entry's variantName matches.
 */
package app.remoteconfig

enum class SearchHintAnimation(val variantName: String) {
    NO_ANIMATION(variantName = "no-animation"),
    SLIDING_ANIMATION(variantName = "sliding-animation"),
    TYPING_ANIMATION(variantName = "typing-animation");

    companion object {
        fun fromVariantName(variantName: String): SearchHintAnimation? =
            entries.firstOrNull { it.variantName == variantName }
    }
}
