/*
 * Supplies a new ViewBinderHelper from the swipe-reveal layout library on each call.
 */
package app.di2

import com.chauthai.swipereveallayout.ViewBinderHelper

class SwipeRevealModule {
    fun provideSwipeRevealHelper(): ViewBinderHelper = ViewBinderHelper()
}
