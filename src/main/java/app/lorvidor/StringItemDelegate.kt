/*
 * Builds and fills rows for plain String items. createViewHolder inflates the row layout into a
 * StringViewHolder, and bindViewHolder decorates the row by position, sets the text and both text
 * colors, and forwards taps to the listener.
 */
package app.lorvidor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StringItemBinding
import adapters.AdapterDelegate
import viewholder.StringViewHolder
import clicklistener.ItemClickListener
import decoration.ItemDecorator

class StringItemDelegate(
    private val context: Context,
    private val listener: ItemClickListener<String?>,
    private val decorator: ItemDecorator,
    private val primaryTextColor: Int,
    private val secondaryTextColor: Int
) : AdapterDelegate<StringViewHolder, String> {

    override fun createViewHolder(viewGroup: ViewGroup): StringViewHolder {
        val binding = StringItemBinding.inflate(
            LayoutInflater.from(context),
            viewGroup,
            false
        )
        return StringViewHolder(binding)
    }

    override fun bindViewHolder(holder: StringViewHolder, position: Int, item: String) {
        decorator.decorate(holder.itemView, position)
        holder.title.text = item
        holder.title.setTextColor(primaryTextColor)
        holder.subtitle.setTextColor(secondaryTextColor)
        // This listener is set on every bind and replaces the previous one, so a recycled row
        // reports the String it currently shows.
        holder.itemView.setOnClickListener {
            listener.onItemClick(item)
        }
    }
}
