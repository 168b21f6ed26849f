/*
 * Runs the share-dialog reset and then the rate-app-dialog reset; each one decides for itself
 * whether anything is cleared.
 */
package app.dialog.reset

class DialogInfoRemovers(
    private val shareDialogRelatedInfoRemover: ShareDialogInfoRemover,
    private val rateAppDialogRelatedInfoRemover: RateAppDialogInfoRemover,
) {

    fun resetAll() {
        shareDialogRelatedInfoRemover.reset()
        rateAppDialogRelatedInfoRemover.reset()
    }
}
