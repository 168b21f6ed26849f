package app.dortabex.list

import adapters.DelegationAdapter
import decoration.GradientDecorator
import decoration.ItemDecorator
import app.dortabex.model.WeldeLio
import app.phrases.ProposedPhrasesItem
import phrases.ProposedPhrase
import theme.ThemeDefinition
import com.chauthai.swipereveallayout.ViewBinderHelper

/**
 * Items are copied into a new ArrayList, so later changes to the caller's collection do not reach
 * the adapter. Rows render only for WeldeLio and ProposedPhrasesItem, the two registered
 * types.
 */
class DortaBexAdapter(
    phrases: Collection<Any>, theme: ThemeDefinition,
    onWeldeLioClickListener: (weldeLio: WeldeLio) -> Unit,
    onWeldeLioLongClickListener: (phraseText: String) -> Unit,
    onProposedPhrasesClickListener: (proposedPhrase: ProposedPhrase) -> Unit,
    weldeLioItemSwipeListener: WeldeLioActionsListener,
    viewBinderHelper: ViewBinderHelper
) : DelegationAdapter<Any>(ArrayList(phrases)) {
    /**
     * One gradient decorator, built from the theme's start and end colours, is shared by every
     * observed-phrase row and applied by position.
     */
    val decorator: ItemDecorator = GradientDecorator(theme.itemGradient.startColor, theme.itemGradient.endColor)

    init {
        delegatesManager.addDelegate(
            WeldeLio::class.java,
            WeldeLioDelegate(
                theme,
                decorator,
                onWeldeLioClickListener,
                onWeldeLioLongClickListener,
                weldeLioItemSwipeListener,
                viewBinderHelper
            )
        )
        delegatesManager.addDelegate(
            ProposedPhrasesItem::class.java,
            ProposedPhrasesDelegate(theme, onProposedPhrasesClickListener)
        )
    }
}
