/*
 * Hosts the flow for adding one universal product offer to shopping lists, with a presenter making
 * the decisions and this fragment carrying them out. The add request travels in the arguments
 * bundle and is read back through addRequest. On creation the presenter first gets any saved state
 * and is then attached as the view's owner. It is detached in onDestroy. The presenter calls back
 * to dismiss the fragment, open the manage-lists dialog, or queue a background worker for a saved
 * element.
 */
package com.brarato.brarato2.fragments.adduniversalproducttoshoppinglist

import androidx.work.WorkManager
import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.services.shoppinglist.AddShoppingListElementWorker
import dialogs.DialogLauncher
import javax.inject.Inject
import managelists.ManageListsDialogs
import base.BaseMvpFragment
import shoppinglistoffer.ShoppingListOfferPresenter
import shoppinglistoffer.ShoppingListOfferView

class AddUniversalProductOfferToShoppingListFragment :
    BaseMvpFragment(),
    ShoppingListOfferView {

    @Inject
    lateinit var presenter: ShoppingListOfferPresenter

    @Inject
    lateinit var workManager: WorkManager

    /**
     * When nested, this uses the parent fragment's child manager; otherwise it uses the manager
     * this fragment was added to. Dismissal and the dialog both go through the same manager.
     */
    private fun resolveFragmentManager(): FragmentManager {
        val parentFm = parentFragment?.childFragmentManager
        return parentFm ?: parentFragmentManager
    }

    override fun dismissSelf() {
        val fm = resolveFragmentManager()
        // commit() throws IllegalStateException once state is saved, so removal is skipped then
        // and also after the manager is destroyed.
        if (!fm.isStateSaved && !fm.isDestroyed) {
            fm.beginTransaction().remove(this).commit()
        }
    }

    /**
     * The dialog gets the same add request and a fixed tag, so a second show can find an existing
     * instance under that tag.
     */
    override fun showManageListsDialog(addRequest: LeafletUniversalProductOfferAddRequest) {
        DialogLauncher.show(
            ManageListsDialogs.Factory.create(addRequest),
            resolveFragmentManager(),
            MANAGE_LISTS_DIALOG_TAG,
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter and workManager are set before any
        // later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State is restored before attachView so the presenter already has its saved data when it
        // first talks to the view.
        savedInstanceState?.let { presenter.restoreState(it) }
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate, so the presenter holds no view after the fragment is
        // destroyed.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes into the same bundle that onCreate hands back to restoreState.
        presenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * The request is read from arguments on every access and never cached. requireNotNull throws
     * IllegalArgumentException if the key is missing or holds another type. API 33+ uses the typed
     * getter; older versions use the untyped one plus a safe cast.
     */
    val addRequest: LeafletUniversalProductOfferAddRequest
        get() = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    ADD_REQUEST_KEY,
                    LeafletUniversalProductOfferAddRequest::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>(ADD_REQUEST_KEY) as? LeafletUniversalProductOfferAddRequest
            },
        )

    // region ShoppingListOfferView

    override fun enqueueShoppingListElement(elementId: Long) {
        // Only the element id is passed to the worker; the worker reads anything else it needs
        // itself.
        AddShoppingListElementWorker.enqueue(workManager, elementId)
    }

    // endregion

    companion object {
        private const val ADD_REQUEST_KEY = "add_request"
        private const val MANAGE_LISTS_DIALOG_TAG = "manage_universal_product_on_shopping_lists"

        /**
         * The key here must match the one addRequest reads.
         */
        fun createArguments(addRequest: LeafletUniversalProductOfferAddRequest): Bundle = Bundle().apply {
            putParcelable(ADD_REQUEST_KEY, addRequest)
        }

        /**
         * This is the way to build the fragment so that addRequest finds its argument.
         */
        fun newInstance(initDataManage: LeafletUniversalProductOfferAddRequest) =
            AddUniversalProductOfferToShoppingListFragment().apply {
                arguments = createArguments(initDataManage)
            }
    }
}
