/*
 * Adapter delegate for the shopping list row that holds the remove button. Each new view holder is
 * themed once, when it is created. On each bind, the button is shown with a click listener only if
 * at least one list is marked for removal. Otherwise it is hidden and its listener is cleared. A
 * click invokes the constructor callback, which takes no arguments.
 */
package app.shoppinglist.remove

import android.view.View
import android.view.ViewGroup
import app.adapter.AdapterItemDelegate
import app.binding.ItemRemoveButtonBinding
import app.extensions.hide
import app.extensions.layoutInflater
import app.extensions.show
import app.shoppinglist.items.RemoveButtonViewHolder
import app.shoppinglist.items.ShoppingListItemThemer
import app.shoppinglist.model.RemoveButtonItem
import theme.ThemeDefinition

internal class RemoveButtonDelegate(
    private val theme: ThemeDefinition,
    private val onRemoveButtonClick: () -> Unit,
) : AdapterItemDelegate<RemoveButtonViewHolder, RemoveButtonItem> {
    override fun onCreateViewHolder(viewGroup: ViewGroup): RemoveButtonViewHolder {
        val binding = ItemRemoveButtonBinding.inflate(viewGroup.layoutInflater(), viewGroup, false)
        // Theming happens at creation, so rebinding a recycled holder does not apply it again.
        return RemoveButtonViewHolder(binding).also { viewHolder ->
            ShoppingListItemThemer.applyTheme(
                theme,
                viewHolder.itemView,
                viewHolder.removeLabel,
                actionButton = viewHolder.removeButton,
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RemoveButtonViewHolder, itemPosition: Int, item: RemoveButtonItem) {
        val view = viewHolder.removeButton
        updateRemoveButton(view, item.countOfListsToBeRemoved)
    }

    private fun updateRemoveButton(view: View, countOfListsToBeRemoved: Int) {
        // A count of 0 or any negative value takes the hide branch.
        if (countOfListsToBeRemoved > 0) {
            showRemoveButton(view)
        } else {
            clearRemoveButton(view)
        }
    }

    private fun clearRemoveButton(view: View) {
        // View holders are recycled, so without this a listener from an earlier bind would stay
        // attached to the hidden button.
        view.setOnClickListener(null)
        view.hide()
    }

    private fun showRemoveButton(view: View) {
        view.setOnClickListener { onRemoveClicked(it) }
        view.show()
    }

    /**
     * The clicked view is not used. The callback alone decides what removal does.
     */
    private fun onRemoveClicked(it: View) {
        onRemoveButtonClick()
    }
}
