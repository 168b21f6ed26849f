/*
 * Holds one swipeable phrase row whose root is a swipe-reveal layout carrying two Compose views:
 * frontView shows the phrase cell and swipeView shows the mute, edit and remove actions. A
 * delegate calls setupSwipeLayout and setupFrontLayout on each bind, and each call sets new
 * Compose content that captures that bind's item, so callbacks report the phrase currently bound.
 */
package app.dortabex.list

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwipeRevealBinding
import app.dortabex.model.WeldeLio
import weldelio.widget.WeldeLioCellView
import weldelio.widget.PhraseListSwipeViewWithMuteOption
import app.swipe.WeldeLioViews
import theme.ThemeDefinition
import designsystem.BrandsPicker as WeldeVel
import com.chauthai.swipereveallayout.SwipeRevealLayout

class PhraseViewHolder(binding: SwipeRevealBinding) : RecyclerView.ViewHolder(binding.root), WeldeLioViews<ComposeView> {
    override val rootView = binding.root
    override val swipeView = binding.compose1
    override val frontView = binding.compose2

    /**
     * Wraps the cell in the given theme; the trailing lambda passed to WeldeLioCellView opens the
     * row with animation, exposing the actions behind it.
     */
    fun setupFrontLayout(item: WeldeLio, themeDefinition: ThemeDefinition) {
        frontView.setContent {
            WeldeVel.Themed(themeDefinition) {
                WeldeLioCellView(weldeLio = item) {
                    rootView.open(true)
                }
            }
        }
    }

    fun setupSwipeLayout(item: WeldeLio, weldeLioItemSwipeListener: WeldeLioActionsListener) {
        rootView.setSwipeListener(object : SwipeRevealLayout.SimpleSwipeListener() {
            override fun onClosed(view: SwipeRevealLayout?) {
                weldeLioItemSwipeListener.onPhraseClosed(item)
            }
        })
        // The action panel uses the default theme, not the passed one. Mute notifies the listener
        // and then closes the row, while edit and remove close it first and then notify.
        swipeView.setContent {
            WeldeVel.DefaultThemed {
                PhraseListSwipeViewWithMuteOption(
                    mute = item.isMuted,
                    onClickMute = {
                        weldeLioItemSwipeListener.onPhraseMuteClicked(item)
                        rootView.close(true)
                    },
                    onClickEdit = {
                        rootView.close(true)
                        weldeLioItemSwipeListener.onPhraseUpdated(item)
                    },
                    onClickRemove = {
                        rootView.close(true)
                        weldeLioItemSwipeListener.onPhraseRemoved(item)
                    }
                )
            }
        }
    }
}
