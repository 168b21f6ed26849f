/*
 * Renders the Placeholder row as a themed show-all button. The theme is applied once when the
 * holder is created. Each bind only points the button at the shared no-argument listener, because
 * nothing from the Placeholder is used.
 */
package app.productdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.AdapterDelegate
import app.binding.ShowAllItemBinding
import app.offers.Placeholder
import theme.ThemeDefinition

class ShowAllDelegate(
    private val theme: ThemeDefinition,
    private val onShowAllButtonClickListener: () -> Unit
) : AdapterDelegate<ShowAllViewHolder, Placeholder> {

    override fun createViewHolder(viewGroup: ViewGroup): ShowAllViewHolder =
        ShowAllViewHolder(ShowAllItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            .apply { applyTheme(theme) }

    override fun bindViewHolder(
        viewHolder: ShowAllViewHolder,
        position: Int,
        item: Placeholder
    ) {
        // The listener is set again on every bind, so the item passed in makes no difference to
        // what a click does.
        viewHolder.showAllButton.setOnClickListener { onShowAllButtonClickListener.invoke() }
    }
}
