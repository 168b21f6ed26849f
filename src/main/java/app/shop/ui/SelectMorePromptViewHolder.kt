/*
 * Binds a select-more prompt row by filling the whole item with the prompt's background colour and
 * tinting the title with the caller's text colour.
 */
package app.shop.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForegroundItemBinding
import com.brarato.api.model.skin.favourites.SelectMorePrompt

class SelectMorePromptViewHolder(binding: ForegroundItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val textView: TextView = binding.title

    fun bind(selectMorePrompt: SelectMorePrompt, textColor: Int) {
        itemView.setBackgroundColor(selectMorePrompt.bgColor)
        textView.setTextColor(textColor)
    }
}
