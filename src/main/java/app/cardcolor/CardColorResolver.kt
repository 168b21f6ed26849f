/*
 * Picks a card color: the one after the last color of another card, or the palette's last color
 * when that value is null.
 */
package app.cardcolor

class CardColorResolver(
    private val nextColorProvider: NextColorProvider,
    private val lastOtherCardColorProvider: LastOtherCardColorProvider,
) {
    /**
     * Computed on every read; nothing is cached.
     */
    val color: Int
        get() = resolveColor(lastOtherCardColorProvider.lastColor)

    private fun resolveColor(color: Int?): Int = if (color != null) {
        nextColorProvider.colorAfter(color)
    } else {
        nextColorProvider.lastColor
    }
}
