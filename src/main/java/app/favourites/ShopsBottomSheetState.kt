/*
 * Read access to when the shops bottom sheet last showed.
 */
package app.favourites

interface ShopsBottomSheetState {
    val bottomSheetShownAt: Long?
    fun hasShownBottomSheet(): Boolean
}
