package app.productdetails.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import adapters.AdapterDelegate
import app.offers.WeldeLioItem
import theme.ThemeDefinition

/**
 * Renders an WeldeLioItem as a Compose cell. Only phraseName comes from the item, and one
 * shared listener, taking no argument, serves every row.
 */
class WeldeLioDelegate(
    private val theme: ThemeDefinition,
    private val onShowObservedClickListener: () -> Unit
) : AdapterDelegate<WeldeLioViewHolder, WeldeLioItem> {

    override fun createViewHolder(viewGroup: ViewGroup): WeldeLioViewHolder {
        return WeldeLioViewHolder(ComposeView(viewGroup.context), theme)
    }

    override fun bindViewHolder(
        holder: WeldeLioViewHolder, position: Int, item: WeldeLioItem
    ) = holder.initWeldeLioCell(item.phraseName, onShowObservedClickListener)
}
