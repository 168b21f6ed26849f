/*
 * Callback contract for the two outcomes of a tutorial: confirmation or cancellation.
 */
package leaflet2

interface TutorialActionListener {
    fun onConfirm()
    fun onCancel()
}
