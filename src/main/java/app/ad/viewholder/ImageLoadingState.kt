/*
 * Four stages of image loading, from not loaded to fully loaded.
 */
package app.ad.viewholder

enum class ImageLoadingState {
    NOT_LOADED,
    LOADED_POOR_QUALITY,
    LOADED_GOOD_ENOUGH_QUALITY,
    FULLY_LOADED,
}
