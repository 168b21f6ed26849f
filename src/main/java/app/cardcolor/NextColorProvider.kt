/*
 * Cycles through a non-empty color list, returning the color after a given one and wrapping back
 * to the first after the last.
 */
package app.cardcolor

class NextColorProvider(
    private val colors: List<Int>
) {
    init {
        if (colors.isEmpty()) {
            throw IllegalArgumentException("colors list cannot be empty")
        }
    }

    constructor(cardColorPalette: CardColorPalette) : this(cardColorPalette.colors)

    /**
     * A color not in the list yields the last color. With 17 colors, index 16 wraps to (16+1)%17 =
     * 0. For duplicates, indexOf uses the first match.
     */
    fun colorAfter(color: Int): Int {
        val lastColorIndex = colors.indexOf(color)
        return if (lastColorIndex >= 0) {
            colors[nextIndex(lastColorIndex, colors.size)]
        } else {
            lastColor
        }
    }

    val lastColor: Int
        get() = colors.last()

    private fun nextIndex(index: Int, size: Int): Int = (index + 1) % size
}
