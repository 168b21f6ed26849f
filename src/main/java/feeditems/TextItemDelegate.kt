/*
 * An adapter delegate for TextItem rows. It creates a full-width TextView with equal padding in
 * the theme's background and text colours. Binding then sets only the item's text.
 */
package feeditems

import adapters.AdapterDelegate
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mainfeed.TextItem
import theme.AppTheme

/** A [TextItem] row: its text in the theme's colours. */
class TextItemDelegate(private val theme: AppTheme) : AdapterDelegate<TextItemDelegate.ViewHolder, TextItem> {

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        // Converts 16 dp to pixels; at density 2.0 that gives 32 px on each side.
        val padding = (PADDING_DP * viewGroup.resources.displayMetrics.density).toInt()
        val view = TextView(viewGroup.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(theme.backgroundColor())
            setTextColor(theme.textColor())
        }
        return ViewHolder(view)
    }

    /**
     * The colours are fixed when the holder is created, so binding a recycled holder changes only
     * its text.
     */
    override fun bindViewHolder(viewHolder: ViewHolder, position: Int, item: TextItem) {
        viewHolder.textView.text = item.text
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private companion object {
        const val PADDING_DP = 16
    }
}
