package decoration

import adapters.DelegationAdapter
import android.view.View

/**
 * The decorator the delegates of one adapter share for the rows of [itemClass]: every such row is
 * painted by [decorator] at its position, whichever delegate binds it.
 */
class DecoratorDelegate<T>(
    private val decorator: ItemDecorator,
    val delegatesManager: DelegationAdapter.DelegatesManager,
    val itemClass: Class<T>,
) : ItemDecorator {
    override fun decorate(view: View, position: Int) = decorator.decorate(view, position)
}
