package productdialogs

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.res.R
import app.ui.BaseDialogFragment
import fragments.FragmentFinder

/** Asks to confirm deleting one element of a shopping list; only the positive button reports the element's id. */
abstract class DeleteElementDialog : BaseDialogFragment() {

    private lateinit var listener: ShoppingListDialogListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentFinder.find(this, ShoppingListDialogListener::class.java)
    }

    /** Tells [listener] which deletion the user confirmed. */
    protected abstract fun confirm(listener: ShoppingListDialogListener, id: Long)

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val id = requireArguments().getLong(ARG_ID)
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.dialog_confirm_title)
            .setPositiveButton(R.string.dialog_confirm_ok) { _, _ -> confirm(listener, id) }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create()
    }

    companion object {
        private const val ARG_ID = "id"

        internal fun <T : DeleteElementDialog> T.withId(id: Long): T = apply { arguments = Bundle().apply { putLong(ARG_ID, id) } }
    }
}

class DeleteProductDialog : DeleteElementDialog() {
    override fun confirm(listener: ShoppingListDialogListener, id: Long) = listener.onDeleteProductConfirmed(id)
    companion object { fun newInstance(productId: Long) = DeleteProductDialog().withId(productId) }
}

class DeletePageDialog : DeleteElementDialog() {
    override fun confirm(listener: ShoppingListDialogListener, id: Long) = listener.onDeletePageConfirmed(id)
    companion object { fun newInstance(productId: Long) = DeletePageDialog().withId(productId) }
}

class DeleteLeafletImageProductDialog : DeleteElementDialog() {
    override fun confirm(listener: ShoppingListDialogListener, id: Long) = listener.onDeleteLeafletImageProductConfirmed(id)
    companion object { fun newInstance(productId: Long) = DeleteLeafletImageProductDialog().withId(productId) }
}

class DeleteExtendedLeafletImageProductDialog : DeleteElementDialog() {
    override fun confirm(listener: ShoppingListDialogListener, id: Long) = listener.onDeleteExtendedLeafletImageProductConfirmed(id)
    companion object { fun newInstance(productId: Long) = DeleteExtendedLeafletImageProductDialog().withId(productId) }
}

class DeleteBrateLorDialog : DeleteElementDialog() {
    override fun confirm(listener: ShoppingListDialogListener, id: Long) = listener.onDeleteBrateLorConfirmed(id)
    companion object { fun newInstance(productId: Long) = DeleteBrateLorDialog().withId(productId) }
}

/** Deleting an image product is confirmed through the app's product dialog (its host is a ProductListener). */
typealias DeleteImageProductDialog = app.dialogs.ProductDialogFragment

/** Deleting a product typed in by name is confirmed through the app's item dialog (its host is an ItemListener). */
typealias DeleteTextProductDialog = app.dialogs.ItemDialogFragment
