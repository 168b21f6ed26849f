/*
 * Turns a fixed, ordered set of seventeen card color resources into color ints, once per palette
 * instance.
 */
package app.cardcolor

import android.content.Context
import androidx.core.content.ContextCompat
import app.res.ColorResourceIds

class CardColorPalette(context: Context) {

    /**
     * Resolved eagerly at construction. The Context is a plain constructor parameter, so it is
     * used only here and not kept.
     */
    val colors: List<Int> = colorResIds
        .map { ContextCompat.getColor(context, it) }

    companion object {
        /**
         * Order matters: NextColorProvider steps through colors in this sequence and uses the last
         * entry as its fallback.
         */
        private val colorResIds = intArrayOf(
            ColorResourceIds.cardColor1,
            ColorResourceIds.cardColor2,
            ColorResourceIds.cardColor3,
            ColorResourceIds.cardColor4,
            ColorResourceIds.cardColor5,
            ColorResourceIds.cardColor6,
            ColorResourceIds.cardColor7,
            ColorResourceIds.cardColor8,
            ColorResourceIds.cardColor9,
            ColorResourceIds.cardColor10,
            ColorResourceIds.cardColor11,
            ColorResourceIds.cardColor12,
            ColorResourceIds.cardColor13,
            ColorResourceIds.cardColor14,
            ColorResourceIds.cardColor15,
            ColorResourceIds.cardColor16,
            ColorResourceIds.cardColor17,
        )
    }
}
