/*
 * Callback contract that receives the id confirmed in SelectionDialogFragment.
 */
package app.dialogs

interface SelectionListener {
    fun onSelectionMade(id: Long)
}
