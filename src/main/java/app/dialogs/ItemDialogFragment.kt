/*
 * Binds IdDialogFragment to ItemListener. FragmentFinder resolves the listener on attach, and OK
 * forwards the stored id to onItemConfirmed.
 */
package app.dialogs

import fragments.FragmentFinder

class ItemDialogFragment: IdDialogFragment<ItemListener>() {

    override fun getListener(): ItemListener {
        return FragmentFinder.find(this, ItemListener::class.java)
    }

    override fun onConfirm(id: Long, listener: ItemListener) {
        listener.onItemConfirmed(id)
    }

    companion object {

        fun newInstance(id: Long): ItemDialogFragment {
            val fragment = ItemDialogFragment()
            fragment.setId(id)
            return fragment
        }

    }

}
