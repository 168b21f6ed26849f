/*
 * Delegate that renders TextItem entries as themed header rows.
 */
package cardlist

import adapters.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TextItemBinding
import mainfeed.TextItem
import theme.AppTheme

class TextItemAdapter(private val listTheme: AppTheme) : AdapterDelegate<TextViewHolder, TextItem> {
    /**
     * Theme styling is applied in the holder's constructor, so a holder carries it from creation.
     */
    override fun createViewHolder(viewGroup: ViewGroup): TextViewHolder {
        val binding = TextItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return TextViewHolder(binding, listTheme)
    }

    /**
     * Binding only changes the text; the colours stay as set when the holder was made.
     */
    override fun bindViewHolder(viewHolder: TextViewHolder, i: Int, item: TextItem) {
        viewHolder.textView.text = item.text
    }
}
