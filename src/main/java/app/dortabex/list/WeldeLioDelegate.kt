/*
 * Creates and binds swipeable phrase rows. On bind, the decoration and swipe colour are applied
 * first. Then the row is registered with viewBinderHelper under the phrase's uuid, and the same
 * key is stored in rootView.tag so recycle can close that layout later. Click and long-click
 * listeners are set on frontView, and then the holder builds its swipe actions and its front cell.
 */
package app.dortabex.list

import android.view.View
import android.view.ViewGroup
import adapters.AdapterDelegate
import android.view.LayoutInflater
import app.binding.SwipeRevealBinding
import decoration.ItemDecorator
import app.dortabex.model.WeldeLio
import theme.ThemeDefinition
import com.chauthai.swipereveallayout.ViewBinderHelper

/**
 * Binds WeldeLio rows. Swipe state in viewBinderHelper is keyed by the phrase's uuid.
 */
class WeldeLioDelegate(
        private val theme: ThemeDefinition,
        private val decorator: ItemDecorator,
        private val onWeldeLioClickListener: (weldeLio: WeldeLio) -> Unit,
        private val onWeldeLioLongClickListener: (phraseText: String) -> Unit,
        private val weldeLioItemSwipeListener: WeldeLioActionsListener,
        private val viewBinderHelper: ViewBinderHelper) :
    AdapterDelegate<PhraseViewHolder, WeldeLio> {

    override fun createViewHolder(viewGroup: ViewGroup): PhraseViewHolder =
            PhraseViewHolder(SwipeRevealBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

    /**
     * The decorator receives the adapter position, so a row's look depends on where it sits and
     * not only on the item.
     */
    fun bindTheme(itemView: PhraseViewHolder, position: Int, item: WeldeLio) {
        decorator.decorate(itemView.frontView, position)
        itemView.swipeView.setBackgroundColor(theme.swipeBackgroundColor)
    }

    fun recycle(holder: PhraseViewHolder, position: Int?) {
        viewBinderHelper.closeLayout(holder.rootView.tag as String)
    }

    override fun bindViewHolder(itemView: PhraseViewHolder, position: Int, item: WeldeLio) {
        bindTheme(itemView, position, item)
        // Binding through viewBinderHelper ties the open or closed state to the uuid rather than
        // to the recycled view.
        viewBinderHelper.bind(itemView.rootView, toKey(item))
        itemView.rootView.tag = toKey(item)
        itemView.frontView.setOnClickListener { view ->
            handleClick(itemView, this, item, view)
        }
        itemView.frontView.setOnLongClickListener { v -> handleLongClick(this, item, v) }
        itemView.setupSwipeLayout(item, weldeLioItemSwipeListener)
        itemView.setupFrontLayout(item, theme)
    }

    /**
     * The listener receives the phrase's uuid. Returning true marks the long click as consumed, so
     * Android does not also deliver a click.
     */
    private fun handleLongClick(
            delegate: WeldeLioDelegate,
            weldeLio: WeldeLio,
            v: View?
    ): Boolean {
        delegate.onWeldeLioLongClickListener(weldeLio.uuid)
        return true
    }

    private fun handleClick(
            holder: PhraseViewHolder,
            delegate: WeldeLioDelegate,
            item: WeldeLio,
            v: View?
    ) {
        // The click listener is run only through closeOrRun on the row's layout.
        holder.rootView.closeOrRun {
            delegate.onWeldeLioClickListener(item)
        }
    }

    companion object {
        fun toKey(weldeLio: WeldeLio): String = weldeLio.uuid
    }
}
