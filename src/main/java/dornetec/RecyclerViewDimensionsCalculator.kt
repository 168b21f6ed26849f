/*
 * Computes the width beside one page: screen width minus the page width minus four page margins.
 */
package dornetec

import android.content.res.Resources
import res.R

class RecyclerViewDimensionsCalculator(private val resources: Resources) {
    private val paddingPixels: Int = resources.getDimensionPixelOffset(R.dimen.dorneTecPageMargin)

    fun calculateAvailableWidth(width: Int): Int {
        val dorneTecPageWidth = resources.getDimensionPixelSize(R.dimen.dorneTecPageWidth)
        // For example, 1080 − 900 − 4 × 20 = 100 pixels. The result is negative if the page is
        // wider than the screen allows.
        return width - dorneTecPageWidth - paddingPixels * 4
    }
}
