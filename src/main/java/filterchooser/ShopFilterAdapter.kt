/*
 * A RecyclerView adapter over its own mutable copy of the shop filters. Each row is inflated from
 * shop_filter_row. The logo is loaded with Coil, the name is shown in the theme's text colour, and
 * the count and checked state are filled in. A tap hands the row's current ShopFilter to onClick.
 * updateItem swaps in a changed filter by id and redraws only that row.
 */
package filterchooser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.brarato.brarato.search.filter.data.ShopFilter
import com.brarato.brarato2.R
import theme.ThemeDefinition

/** The shops to choose from, one row each: logo, name, how many results it has, and whether it is chosen. */
class ShopFilterAdapter(
    private val theme: ThemeDefinition,
    shopFilters: List<ShopFilter>,
    private val onClick: (ShopFilter) -> Unit,
) : RecyclerView.Adapter<ShopFilterAdapter.ViewHolder>() {

    /**
     * Copied so that updateItem can replace entries without changing the list the caller passed
     * in.
     */
    private val items = shopFilters.toMutableList()

    /** Replaces the row of the same shop. */
    fun updateItem(shopFilter: ShopFilter) {
        val index = items.indexOfFirst { it.id == shopFilter.id }
        // A filter whose id is not listed is ignored; if ids repeat, only the first match is
        // replaced.
        if (index < 0) return
        items[index] = shopFilter
        notifyItemChanged(index)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_filter_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shopFilter = items[position]
        holder.logo.load(shopFilter.logoUri)
        holder.name.text = shopFilter.name
        holder.name.setTextColor(theme.appTheme.textColor())
        holder.count.text = shopFilter.count.toString()
        holder.checkBox.isChecked = shopFilter.isSelected
        // The position is read when the tap happens instead of captured at bind time, so the click
        // reports the filter the row shows after later updates.
        holder.itemView.setOnClickListener { onClick(items[holder.bindingAdapterPosition]) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = ViewCompat.requireViewById(view, R.id.shop_filter_logo)
        val name: TextView = ViewCompat.requireViewById(view, R.id.shop_filter_name)
        val count: TextView = ViewCompat.requireViewById(view, R.id.shop_filter_count)
        val checkBox: CheckBox = ViewCompat.requireViewById(view, R.id.shop_filter_check)
    }
}
