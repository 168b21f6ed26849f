/*
 * Read side of the counter for how many times the fast-page dialog has been shown.
 */
package app.melveza

interface FastPageDialogCounter {

    fun getDialogShownCount(): Int
}
