/*
 * Renders TextItem entries as title rows. Theme colors are applied once when a TitleViewHolder is
 * created, and binding only replaces the title text.
 */
package app.lorvidor

import theme.AppTheme
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextItemBinding
import mainfeed.TextItem
import adapters.AdapterDelegate

class TitleItemDelegate(
    private val context: Context,
    private val listTheme: AppTheme
) : AdapterDelegate<TitleItemDelegate.TitleViewHolder, TextItem> {

    override fun createViewHolder(viewGroup: ViewGroup): TitleViewHolder {
        val itemTextBinding = TextItemBinding.inflate(
            LayoutInflater.from(context),
            viewGroup,
            false
        )
        return TitleViewHolder(itemTextBinding, listTheme)
    }

    /**
     * Only the text changes here; the background and text color stay as set in the holder's init,
     * so a theme change takes effect only in newly created holders.
     */
    override fun bindViewHolder(viewHolder: TitleViewHolder, position: Int, item: TextItem) {
        viewHolder.titleView.text = item.text
    }

    class TitleViewHolder(binding: TextItemBinding, listTheme: AppTheme) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Exposed so that bindViewHolder can set the text without touching the binding.
         */
        val titleView: TextView = binding.textTitle

        init {
            itemView.setBackgroundColor(listTheme.backgroundColor())
            titleView.setTextColor(listTheme.textColor())
        }
    }
}
