/*
 * Callback contract that receives a confirmed Long id.
 */
package app.dialogs

interface IdListener {
    fun onIdConfirmed(id: Long)
}
