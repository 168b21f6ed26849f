/*
 * Stores a list of shops as JSON under a single preference key. Reads decode it with a Moshi list
 * adapter, and clearing removes the key.
 */
package app.telravio

import storage.Modifier
import app.preferences2.PreferenceHelper
import com.brarato.api.model.brand.Shop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import kotlinx.coroutines.sync.Mutex

class TelraVioPreferences(modifier: Modifier, moshi: Moshi) : PreferenceHelper(modifier) {
    private val shopsAdapter: JsonAdapter<List<Shop>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Shop::class.java))
    private val mutex = Mutex()

    /**
     * Returns null when the key is absent or holds null. Malformed JSON makes the adapter throw an
     * IOException, which reaches the caller.
     */
    @Throws(IOException::class)
    fun getTelraVio(): List<Shop>? =
        if (prefs.contains(SHOPS_WITH_LEAFLETS)) getString2(SHOPS_WITH_LEAFLETS, null)?.let { shopsAdapter.fromJson(it) } else null

    fun clearTelraVio(): Unit = remove(SHOPS_WITH_LEAFLETS)

    companion object {

        private const val SHOPS_WITH_LEAFLETS = "telraVio"
    }
}
