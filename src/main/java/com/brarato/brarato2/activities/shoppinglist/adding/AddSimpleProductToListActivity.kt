package com.brarato.brarato2.activities.shoppinglist.adding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.database.entity.ShoppingListAddResult
import app.di.ComponentProvider
import app.res.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listscreen.ShoppingListPresenter

/** Adds products typed in by name to a list: each name saved goes on the list and the field clears for the next. */
class AddSimpleProductToListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listId = intent.getLongExtra(EXTRA_LIST_ID, -1L)
        val repository = ComponentProvider.get(this).getShoppingListInternalRepository()
        // Each typed product is queued for the server as well.
        val saver = ComponentProvider.get(this).getShoppingListActionToSyncSaver()
        val database = ComponentProvider.get(this).getShoppingListDatabase()
        val productIdOf = { entryId: Long ->
            database.query("SELECT id FROM simple_product WHERE list_entry_id = ?", arrayOf<Any>(entryId)).use { it.moveToFirst(); it.getLong(0) }
        }
        val input = EditText(this).apply { setHint(R.string.shopping_list_add_products); imeOptions = EditorInfo.IME_ACTION_DONE; isSingleLine = true }
        val add = MaterialButton(this).apply { setText(R.string.shopping_list_add_products) }
        val save = {
            val name = input.text.toString().trim()
            if (name.isNotEmpty()) lifecycleScope.launch {
                val entryId = repository.addSimpleProduct(listId, name)
                val productId = withContext(Dispatchers.IO) { productIdOf(entryId) }
                saver.syncActions(ShoppingListAddResult(productId, ShoppingListPresenter.productTypeOf("simple_product"), listId))
                input.text.clear()
            }
        }
        add.setOnClickListener { save() }
        input.setOnEditorActionListener { _, _, _ -> save(); true }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(add)
        })
    }

    companion object {
        private const val EXTRA_LIST_ID = "shoppingListId"

        fun start(context: Context, shoppingListId: Long) =
            context.startActivity(Intent(context, AddSimpleProductToListActivity::class.java).putExtra(EXTRA_LIST_ID, shoppingListId))
    }
}
