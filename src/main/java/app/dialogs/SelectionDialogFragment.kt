/*
 * Binds IdDialogFragment to SelectionListener. FragmentFinder supplies the listener on attach, and
 * OK forwards the id given to newInstance to onSelectionMade.
 */
package app.dialogs

import fragments.FragmentFinder

class SelectionDialogFragment : IdDialogFragment<SelectionListener>() {

    override fun getListener(): SelectionListener {
        return FragmentFinder.find(this, SelectionListener::class.java)
    }

    override fun onConfirm(id: Long, listener: SelectionListener) {
        listener.onSelectionMade(id)
    }

    companion object {

        fun newInstance(id: Long): SelectionDialogFragment {
            val fragment = SelectionDialogFragment()
            fragment.setId(id)
            return fragment
        }

    }

}
