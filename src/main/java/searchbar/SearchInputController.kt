package searchbar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brarato.brarato2.views.searchinput.SearchInputView
import theme.ThemeDefinition

/**
 * The search bar that floats over a list: [container] holds [searchInput] and, at its bottom
 * edge, the [shadow] shown while the list is scrolled under the bar.
 */
class SearchInputController(
    searchResultsView: FrameLayout,
    searchInputView: SearchInputView,
) {
    val container: FrameLayout = searchResultsView
    val searchInput: SearchInputView = searchInputView
    val shadow: View = View(container.context).apply {
        alpha = 0f
        val height = (SHADOW_DP * resources.displayMetrics.density).toInt()
        container.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))
    }

    fun applyTheme(theme: ThemeDefinition) {
        container.setBackgroundColor(theme.backgroundColor())
        val text = theme.listTheme().textColor()
        searchInput.setTextColor(text)
        searchInput.setHintColor(text)
        searchInput.setLeftIconColor(text)
        searchInput.setCloseIconColor(text)
        shadow.setBackgroundColor(text and 0x00FFFFFF or 0x33000000)
    }

    /** Ready for typing: the field takes focus on the list shown. */
    fun setup() {
        searchInput.isFocusable = true
    }

    private companion object {
        const val SHADOW_DP = 2
    }
}
