/*
 * Generic confirmation dialog that reads a Long id from its arguments and, on OK, passes it
 * together with a listener of type T to the subclass's onConfirm. The listener comes from
 * getListener during onAttach, and the id is read in onCreate. Both happen before the OK handler
 * can run. setId must be called before the fragment is added.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.res.R
import app.ui.BaseDialogFragment

abstract class IdDialogFragment<T : Any> : BaseDialogFragment() {

    abstract fun getListener(): T
    abstract fun onConfirm(id: Long, listener: T)

    private lateinit var listener: T
    private var id: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = getListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if setId was never called; a Bundle without the key reads as 0.
        id = requireNotNull(arguments).getLong("id")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.dialog_confirm_title)
            .setPositiveButton(R.string.dialog_confirm_ok) { _, _ ->
                onConfirm(id, listener)
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create()
    }


    fun setId(id: Long) {
        val bundle = Bundle()
        bundle.putLong("id", id)
        arguments = bundle
    }

    companion object

}
