package com.brarato.brarato2.activities.shoppinglist.management.display

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di.ComponentProvider
import kotlinx.coroutines.launch

/** The leaflet pages saved on a list, a line each (leaflet and page number), opened at the page the list was tapped on. */
class SavedPagesDisplayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pagesView = ListView(this)
        setContentView(pagesView)
        val repository = ComponentProvider.get(this).getShoppingListInternalRepository()
        lifecycleScope.launch {
            val pages = repository.getSavedPages(intent.getLongExtra(EXTRA_LIST_ID, -1L))
            pagesView.adapter = ArrayAdapter(this@SavedPagesDisplayActivity, android.R.layout.simple_list_item_1, pages.map { (leaflet, page) -> "$leaflet — $page" })
            pagesView.setSelection(intent.getIntExtra(EXTRA_OFFSET, 0))
        }
    }

    companion object {
        private const val EXTRA_LIST_ID = "shoppingListId"
        private const val EXTRA_OFFSET = "leafletItemOffset"

        fun start(context: Context, shoppingListId: Long, leafletItemOffset: Int) = context.startActivity(
            Intent(context, SavedPagesDisplayActivity::class.java).putExtra(EXTRA_LIST_ID, shoppingListId).putExtra(EXTRA_OFFSET, leafletItemOffset)
        )
    }
}
