/*
 * Shows ThemedItem entries as rows with a title, a summary subtitle and an icon tinted by the
 * item's color, and reports taps through the callback. Text colors are set once when a holder is
 * created, while text, icon and click handler are set on each bind.
 */
package app.favourites.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromoItemBinding
import drawables.ShoppingListIconDrawableFactory
import promo.ThemedItem
import theme.ThemeDefinition

class ThemedItemAdapter(
    private val theme: ThemeDefinition,
    private val onItemClicked: (ThemedItem) -> Unit
) : ListAdapter<ThemedItem, ThemedItemAdapter.ItemViewHolder>(ShopDiffCallback) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val category = getItem(position)
        holder.binding.subtitle.text = category.itemsSummary.text
        holder.binding.title.text = category.name
        // The icon drawable is rebuilt on every bind from the item's icon color and the theme.
        val iconDrawable = ShoppingListIconDrawableFactory.create(
            holder.itemView.context,
            category.iconColor,
            theme
        )
        holder.binding.icon.setImageDrawable(iconDrawable)

        // The listener is set on each bind so a recycled row reports its current item.
        holder.binding.root.setOnClickListener {
            onItemClick(category, it)
        }
    }

    private fun onItemClick(category: ThemedItem, view: View) {
        onItemClicked.invoke(category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = PromoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Both text colors come from the theme, not from the item, so they are set once per holder
        // here.
        layout.subtitle.setTextColor(theme.appTheme.textColor())
        layout.title.setTextColor(theme.appTheme.textColor())
        return ItemViewHolder(layout)
    }

    /**
     * The holder only keeps the binding so that bind can reach the child views.
     */
    class ItemViewHolder(val binding: PromoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
