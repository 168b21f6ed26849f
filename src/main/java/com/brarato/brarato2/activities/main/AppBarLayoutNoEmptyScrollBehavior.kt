/*
 * Decides whether the list has anything to scroll by comparing it with the height the app bar
 * leaves free. The drag callback set up in init and the nested-scroll gate both use that one
 * helper, so the two checks always agree.
 */
package com.brarato.brarato2.activities.main

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.livedata.isCollapsed
import com.google.android.material.appbar.AppBarLayout

// Blocks dragging and nested scrolling of the app bar when the list content fits without scrolling.
class AppBarLayoutNoEmptyScrollBehavior(
    private val mAppBarLayout: AppBarLayout,
    private val mRecyclerView: RecyclerView
) : AppBarLayout.Behavior() {

    init {
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout) = mRecyclerView.hasScrollableContent()
        })
    }

    /**
     * Nested scrolling is refused only when the content fits and the app bar is already collapsed.
     * In every other case the base behavior decides.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = (!mRecyclerView.hasScrollableContent() && mAppBarLayout.isCollapsed).not() && super.onStartNestedScroll(
        parent,
        child,
        directTargetChild,
        target,
        nestedScrollAxes,
        type
    )

    /**
     * For example, a list 1000 px high under an app bar with a 200 px scroll range leaves 800 px.
     * A vertical scroll range of 850 then counts as scrollable, and 800 does not.
     */
    private fun RecyclerView.hasScrollableContent(): Boolean {
        val availableHeight = height - mAppBarLayout.totalScrollRange
        return computeVerticalScrollRange() > availableHeight
    }
}
