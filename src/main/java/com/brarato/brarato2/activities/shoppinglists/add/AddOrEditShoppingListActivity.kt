package com.brarato.brarato2.activities.shoppinglists.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import app.di.ComponentProvider
import app.shoppinglist.addoredit.AddOrEditShoppingListModel
import base.BaseActivity
import com.brarato.brarato2.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Names a new shopping list (its id comes back as the result) or renames the list whose id it is
 * started with.
 */
class AddOrEditShoppingListActivity : BaseActivity() {

    @Inject
    lateinit var model: AddOrEditShoppingListModel

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.get(this).getAddOrEditShoppingListInjectorBuilder()
            .setShoppingListId(intent.listId())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_or_edit_shopping_list)
        setTitle(if (model.isEdit) R.string.edit_shopping_list_title else R.string.add_shopping_list_title)
        val nameView = requireViewById<EditText>(R.id.shopping_list_name)
        // After a restart the field keeps what the user typed.
        if (savedInstanceState == null) lifecycleScope.launch { model.currentName()?.let(nameView::setText) }
        requireViewById<View>(R.id.save_shopping_list).setOnClickListener {
            val name = nameView.text.toString().trim()
            if (name.isNotEmpty()) lifecycleScope.launch {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_SHOPPING_LIST_ID, model.save(name)))
                finish()
            }
        }
    }

    /** Opens the screen for a new list; the result is the new list's id, null when none was made. */
    class CreateShoppingListContract : ActivityResultContract<Unit, Long?>() {
        override fun createIntent(context: Context, input: Unit): Intent = Companion.createIntent(context)

        override fun parseResult(resultCode: Int, intent: Intent?): Long? = intent?.takeIf { resultCode == RESULT_OK }?.listId()
    }

    companion object {
        private const val EXTRA_SHOPPING_LIST_ID = "extra_shopping_list_id"

        private fun Intent.listId(): Long? = if (hasExtra(EXTRA_SHOPPING_LIST_ID)) getLongExtra(EXTRA_SHOPPING_LIST_ID, 0) else null

        fun createIntent(context: Context): Intent = Intent(context, AddOrEditShoppingListActivity::class.java)

        fun startForEdit(context: Context, listId: Long) =
            context.startActivity(createIntent(context).putExtra(EXTRA_SHOPPING_LIST_ID, listId))
    }
}
