/*
 * Write access that records when the shops bottom sheet was shown.
 */
package app.favourites

interface ShopsBottomSheetWriter {
    fun setBottomSheetShownAt(timestamp: Long)
}
