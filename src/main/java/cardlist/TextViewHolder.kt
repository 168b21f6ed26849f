/*
 * Holds a themed header row whose background and text colours are fixed when the holder is built,
 * so later binds only change the text.
 */
package cardlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextItemBinding
import theme.AppTheme

class TextViewHolder(binding: TextItemBinding, listTheme: AppTheme) : RecyclerView.ViewHolder(binding.root) {
    val textView: TextView = binding.textTitle
    init {
        itemView.setBackgroundColor(listTheme.headerBackgroundColor)
        textView.setTextColor(listTheme.headerTextColor)
    }
}
