package basescreen

import android.widget.EditText
import androidx.appcompat.widget.SearchView
import theme.ThemeDefinition

/** Gives the search field the skin's text colours: the typed text in its primary text colour, the hint in its secondary one. */
class SearchViewConfigurator {
    fun configure(searchView: SearchView, theme: ThemeDefinition) {
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.apply {
            setTextColor(theme.appColors.text.primary)
            setHintTextColor(theme.appColors.text.secondary)
        }
    }
}
