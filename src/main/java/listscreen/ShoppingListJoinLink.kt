package listscreen

import android.content.Context
import android.net.Uri
import app.res.R

/**
 * The link that joins a shared list, in the app's link form (as SearchUrlBuilder builds the search link):
 * scheme://authority/shoppingList/<the list's sync id>. The app's link receiver reads it back.
 */
class ShoppingListJoinLink(private val context: Context) {

    fun build(syncId: String): String = Uri.Builder()
        .scheme(context.getString(R.string.app_shop_scheme))
        .authority(context.getString(R.string.app_shop_authority))
        .appendPath(context.getString(R.string.app_shop_shopping_list_path))
        .appendPath(syncId)
        .build()
        .toString()

    /** The sync id of the list a join link names; null for any other link. */
    fun syncIdOf(uri: Uri): String? = uri.pathSegments
        .takeIf { it.size == 2 && it[0] == context.getString(R.string.app_shop_shopping_list_path) }
        ?.get(1)
}
