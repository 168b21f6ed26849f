package decoration

import android.view.View

/**
 * Styles a list row's view by its position; called on every bind, as positions change when views are recycled.
 */
interface ItemDecorator {
    fun decorate(view: View, position: Int)
}
