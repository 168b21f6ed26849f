package com.brarato.brarato2.activities.shoppinglists.element

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di.ComponentProvider
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.brarato2.services.shoppinglist.AddShoppingListElementWorker
import com.brarato.brarato2.services.shoppinglist.storeElementAddRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds the element of a request to the last used shopping list: stores the request (table
 * shopping_list_element_add_request, no list named) and leaves the sending to
 * AddShoppingListElementWorker, then closes with RESULT_OK. Shows nothing of its own.
 */
class AddShoppingListElementActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = IntentCompat.getParcelableExtra(intent, EXTRA_REQUEST, ShoppingListElementAddRequest::class.java)
            ?: return finish()
        if (savedInstanceState != null) {
            setResult(Activity.RESULT_OK)
            return finish()
        }
        val component = ComponentProvider.get(this)
        lifecycleScope.launch {
            withContext(NonCancellable) {
                val elementId = withContext(Dispatchers.IO) {
                    component.getBlixRoomDatabase().storeElementAddRequest(component.getMoshi(), request)
                }
                AddShoppingListElementWorker.enqueue(component.getWorkManager(), elementId)
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val EXTRA_REQUEST = "shoppingListElementAddRequest"

        fun intent(context: Context, request: ShoppingListElementAddRequest) =
            Intent(context, AddShoppingListElementActivity::class.java).putExtra(EXTRA_REQUEST, request)

        fun start(activity: Activity, request: ShoppingListElementAddRequest) =
            activity.startActivity(intent(activity, request))

        /** A cancelled add (no request) comes back to the fragment as RESULT_CANCELED under [requestCode]. */
        fun start(fragment: Fragment, request: ShoppingListElementAddRequest, requestCode: Int) =
            fragment.startActivityForResult(intent(fragment.requireContext(), request), requestCode)
    }
}
