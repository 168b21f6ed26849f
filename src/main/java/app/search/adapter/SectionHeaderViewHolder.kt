/*
 * Holds a search section header row. Header text is parsed as HTML in legacy mode, so markup in
 * the string shows as styled text; the colour is set separately.
 */
package app.search.adapter

import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchSectionHeaderBinding

class SectionHeaderViewHolder(binding: SearchSectionHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val sectionHeaderText: TextView = binding.sectionHeaderText

    fun setSectionHeaderText(text: String) {
        // No image getter or tag handler is passed, so only the markup that HtmlCompat handles by
        // itself takes effect.
        sectionHeaderText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    fun setSectionHeaderColor(color: Int) {
        sectionHeaderText.setTextColor(color)
    }
}
