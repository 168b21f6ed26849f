/*
 * The arguments Bundle carries the product id from newInstance into onCreate, where requireNotNull
 * fails fast if the fragment was built directly. onAttach resolves the listener first, so both the
 * listener and the id are set before the OK handler can run. Cancel closes the dialog with no
 * callback.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.res.R
import app.ui.BaseDialogFragment
import fragments.FragmentFinder

// Asks the user to confirm an action on the product identified by `productId` and
// tells the `ProductActionListener` to perform the action if the user clicks OK

class ProductActionDialogFragment : BaseDialogFragment() {

    private lateinit var listener: ProductActionListener

    /**
     * Stays 0 until onCreate; a Bundle lacking the key also yields 0.
     */
    private var productId: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentFinder.find(this, ProductActionListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireNotNull(arguments)
        productId = args.getLong(ARG_PRODUCT_ID)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.dialog_confirm_title)
            .setPositiveButton(R.string.dialog_confirm_ok) { _, _ ->
                listener.onProductActionConfirmed(productId)
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create()
    }

    companion object {

        /**
         * Arguments are restored when the system recreates the fragment, so productId survives
         * configuration changes.
         */
        fun newInstance(productId: Long): ProductActionDialogFragment {
            val args = Bundle().apply {
                putLong(ARG_PRODUCT_ID, productId)
            }

            return ProductActionDialogFragment().apply {
                arguments = args
            }
        }

        private const val ARG_PRODUCT_ID = "productId"

    }

}
