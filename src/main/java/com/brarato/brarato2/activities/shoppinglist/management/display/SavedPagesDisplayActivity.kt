package com.brarato.brarato2.activities.shoppinglist.management.display

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.di.ComponentProvider
import app.gallery.LeafletFragmentFactory
import kotlinx.coroutines.launch
import leaflet.page.LeafletPageVisitListener
import leaflet.page.PageSelectionListener

/**
 * The leaflet pages saved on a list, a page each (the image stored on the device, with the pins of what the list
 * holds from it), opened at the page the list was tapped on. A page whose pins changed (a product checked) is
 * told to the pages, so another showing of the same leaflet page reloads its pins.
 */
class SavedPagesDisplayActivity : AppCompatActivity(), LeafletPageVisitListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager2(this).apply { id = View.generateViewId() }
        setContentView(pager)
        val shoppingListId = intent.getLongExtra(EXTRA_LIST_ID, -1L)
        val repository = ComponentProvider.get(this).getShoppingListInternalRepository()
        lifecycleScope.launch {
            val pages = LeafletFragmentFactory().createFragments(shoppingListId, repository.getSavedPages(shoppingListId))
            pager.adapter = object : FragmentStateAdapter(this@SavedPagesDisplayActivity) {
                override fun getItemCount() = pages.size

                override fun createFragment(position: Int): Fragment = pages[position].create()
            }
            pager.setCurrentItem(intent.getIntExtra(EXTRA_OFFSET, 0), false)
        }
    }

    override fun onPageVisited(leafletId: Long, page: Long) =
        supportFragmentManager.fragments.filterIsInstance<PageSelectionListener>().forEach { it.onPageSelected(leafletId, page) }

    companion object {
        private const val EXTRA_LIST_ID = "shoppingListId"
        private const val EXTRA_OFFSET = "leafletItemOffset"

        fun start(context: Context, shoppingListId: Long, leafletItemOffset: Int) = context.startActivity(
            Intent(context, SavedPagesDisplayActivity::class.java).putExtra(EXTRA_LIST_ID, shoppingListId).putExtra(EXTRA_OFFSET, leafletItemOffset)
        )
    }
}
