package contextualmenu

import androidx.annotation.StringRes

/** A contextual (more options) menu: its items, each an id and a title. */
class ContextualMenuModel(val items: List<ContextualMenuItem>) {
    data class ContextualMenuItem(val id: Int, @StringRes val titleRes: Int)
}
