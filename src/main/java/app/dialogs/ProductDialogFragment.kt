/*
 * Asks for confirmation on a product and, on OK, calls onProductConfirmed on the ProductListener
 * that FragmentFinder resolves during attach. The id travels from newInstance through the
 * arguments Bundle into productId in onCreate. Cancel dismisses the dialog without notifying the
 * listener.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.res.R
import app.ui.BaseDialogFragment
import fragments.FragmentFinder

class ProductDialogFragment : BaseDialogFragment() {

    private lateinit var listener: ProductListener

    /**
     * Set in onCreate, which runs before onCreateDialog, so the OK handler sees the real id.
     */
    private var productId: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentFinder.find(this, ProductListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws IllegalStateException when the fragment was created without newInstance.
        val args = arguments ?: throw IllegalStateException("args bundle could not be null")
        productId = args.getLong(ARG_PRODUCT_ID)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.dialog_confirm_title)
            .setPositiveButton(R.string.dialog_confirm_ok) { _, _ ->
                listener.onProductConfirmed(productId)
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create()
    }

    companion object {

        fun newInstance(productId: Long): ProductDialogFragment {
            val args = Bundle().apply {
                putLong(ARG_PRODUCT_ID, productId)
            }

            return ProductDialogFragment().apply {
                arguments = args
            }
        }

        private const val ARG_PRODUCT_ID = "productId"

    }

}
