package base

import com.brarato.brarato2.views.searchinput.SearchInputView
import theme.ThemeInputStyle

/** Colours a search input from the theme's input style. */
class SearchInputViewStyler {

    fun style(view: SearchInputView, style: ThemeInputStyle) {
        view.setBackgroundColor(style.fieldBackgroundColor)
        view.setTextColor(style.textColor)
        view.setHintColor(style.hintColor)
        view.setLeftIconColor(style.accentColor)
        view.setRightIconColor(style.accentColor)
        view.setCloseIconColor(style.accentColor)
    }
}
