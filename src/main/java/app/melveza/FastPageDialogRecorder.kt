/*
 * Write side that bumps the fast-page dialog shown count by one.
 */
package app.melveza

interface FastPageDialogRecorder {

    fun recordDialogShown()
}
