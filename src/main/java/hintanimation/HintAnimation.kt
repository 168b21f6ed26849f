package hintanimation

/**
 * How the search field shows its hint (remote config's search_hint_variant): the fixed hint, or
 * the search hints shown one after another, sliding in or typed out.
 */
sealed interface HintAnimation {
    data object HintAnimationNone : HintAnimation

    data class Sliding(val hints: List<String>) : HintAnimation

    data class Typing(val hints: List<String>) : HintAnimation
}
