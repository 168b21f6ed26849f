/*
 * Callback contract that receives the id confirmed in ItemDialogFragment.
 */
package app.dialogs

interface ItemListener {
    fun onItemConfirmed(id: Long)
}
