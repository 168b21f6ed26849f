/*
 * Relays alcohol-gate swipes to the presenter, storing each swiped position in the shared IntRef
 * that the gate's confirm action later reads.
 */
package com.brarato.brarato.search.resultsdisplay

import kotlin.jvm.internal.Ref
import alcoholgate.ListenerCallback

internal class GallerySwipeListener(
    private val selection: Ref.IntRef,
    private val activity: SearchPageDisplayActivity
) : ListenerCallback {
    override fun onSwipeStart() {
        activity.presenter.onGallerySwipeStarted()
    }

    override fun onSwipePage(position: Int) {
        selection.element = position
        activity.presenter.onPageChosen(position)
    }
}
