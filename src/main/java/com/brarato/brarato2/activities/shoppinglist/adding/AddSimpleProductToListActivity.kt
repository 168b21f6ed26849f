package com.brarato.brarato2.activities.shoppinglist.adding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di.ComponentProvider
import app.res.R
import com.brarato.brarato2.model.shoppinglist.request.SimpleProductAddRequest
import com.brarato.brarato2.services.shoppinglist.AddShoppingListElementWorker
import com.brarato.brarato2.services.shoppinglist.storeElementAddRequest
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Adds products typed in by name to a list: each name saved goes on the list and the field clears for the next. */
class AddSimpleProductToListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listId = intent.getLongExtra(EXTRA_LIST_ID, -1L)
        val component = ComponentProvider.get(this)
        val input = EditText(this).apply { setHint(R.string.shopping_list_add_products); imeOptions = EditorInfo.IME_ACTION_DONE; isSingleLine = true }
        val add = MaterialButton(this).apply { setText(R.string.shopping_list_add_products) }
        val save = {
            val name = input.text.toString().trim()
            if (name.isNotEmpty()) lifecycleScope.launch {
                // The typed product goes on the list as its add request, the way the other adds go (sent when the list is on the server).
                val elementId = withContext(Dispatchers.IO) {
                    component.getBlixRoomDatabase().storeElementAddRequest(component.getMoshi(), SimpleProductAddRequest(name), listId)
                }
                AddShoppingListElementWorker.enqueue(component.getWorkManager(), elementId)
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
