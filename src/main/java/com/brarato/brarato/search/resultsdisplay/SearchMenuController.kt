package com.brarato.brarato.search.resultsdisplay

import android.app.Activity
import android.view.Menu
import resources.R

/** The gallery's menu: previous/next page and the page counter between them. */
class SearchMenuController(activity: Activity, private val menu: Menu, private val listener: Listener) {

    interface Listener {
        fun onPreviousPage()
        fun onNextPage()
        fun onMenuReady()
    }

    init {
        // Posted, so the host has stored this controller before the presenter fills the menu.
        activity.window.decorView.post { listener.onMenuReady() }
    }

    fun onMenuItemSelected(id: Int) {
        when (id) {
            R.id.action_previous_page -> listener.onPreviousPage()
            R.id.action_next_page -> listener.onNextPage()
        }
    }

    fun showItems() = setItemsVisible(true)

    fun hideItems() = setItemsVisible(false)

    /** Shows "page/pages" in the counter item. */
    fun updateCounter(counter: Int, id: Int) {
        menu.findItem(R.id.action_page_counter)?.title = "$counter/$id"
    }

    private fun setItemsVisible(visible: Boolean) {
        for (itemId in intArrayOf(R.id.action_previous_page, R.id.action_page_counter, R.id.action_next_page)) {
            menu.findItem(itemId)?.isVisible = visible
        }
    }
}
