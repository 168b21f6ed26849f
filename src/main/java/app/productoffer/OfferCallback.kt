/*
 * Declares one callback, invoked when a back arrow is pressed.
 */
package app.productoffer

interface OfferCallback {
    fun onBackArrowPressed()
}
