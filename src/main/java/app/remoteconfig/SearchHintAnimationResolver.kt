/*
 * Maps a remote string to an animation, defaulting to NO_ANIMATION when nothing matches.
 */
package app.remoteconfig

class SearchHintAnimationResolver {

    fun parse(value: String): SearchHintAnimation = SearchHintAnimation.fromVariantName(value)
        ?: SearchHintAnimation.NO_ANIMATION
}
