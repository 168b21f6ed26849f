package com.brarato.brarato2.activities.shoppinglist.management.sync.list

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.livedata.readFloat
import app.livedata.readInt
import app.livedata.readLong
import app.livedata.readLongOrNull
import app.livedata.readString
import app.livedata.readStringOrNull
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.api.model.leaflet.PageProperties
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.shoppinglist.ShoppingListInfo
import com.brarato.api.model.shoppinglist.ShoppingListInfoRequest
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato.search.BrandInfo
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.activities.shoppinglist.deeplinks.extendedimageproductadd.BrateLorAddDeeplinkData
import com.brarato.brarato2.model.shoppinglist.request.BrateLorAddRequest
import com.brarato.brarato2.model.shoppinglist.request.ImageProductAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletPageAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletStandardProductAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.brarato2.model.shoppinglist.request.SimpleProductAddRequest
import com.brarato.brarato2.services.shoppinglist.ShoppingListElementStorer
import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.squareup.moshi.Moshi
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import leaflet.LeafletType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Puts the lists that have no sync id yet on the server with the products they hold, sends a local rename of a list the server
 * has not changed since the last run (its editHash is still the one stored), takes the server's name
 * and icon otherwise, and adds the lists shared with the user that are not here yet. A list shared with the user
 * takes the server's items when it comes and whenever the server changed it since the last run (its own lists keep
 * the phone's items, whose changes go to the server).
 */
class ShoppingListsSharerImpl @Inject constructor(
    private val database: ShoppingListDatabase,
    private val service: UserAuthorizedBlixService,
    private val moshi: Moshi,
) : ShoppingListsSharer {

    private class LocalList(val id: Long, val name: String, val listType: Int, val syncId: String?, val versionHash: String?, val myOwn: Boolean)

    private val storer = ShoppingListElementStorer(database, ShoppingListInternalRepository(database))

    override suspend fun share() {
        val local = withContext(Dispatchers.IO) {
            database.query("SELECT sl_id, name, list_type, sync_id, sync_version_hash, my_own FROM shopping_list", null).use { c ->
                generateSequence { if (c.moveToNext()) LocalList(c.getLong(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getInt(5) == 1) else null }.toList()
            }
        }
        val remote = service.getShoppingLists().associateBy { it.uuid }
        for (list in local) {
            val request = ShoppingListInfoRequest(list.name, list.listType)
            val server = if (list.syncId == null) service.createShoppingList(request).also { save(list.id, it); sendProducts(list.id, it.uuid) } else remote[list.syncId] ?: continue
            val changedHere = list.syncId != null && server.lastVersionHash == list.versionHash &&
                (server.name != list.name || server.iconType != list.listType)
            save(list.id, if (changedHere) service.updateShoppingList(server.uuid, request) else server)
            if (!list.myOwn && server.lastVersionHash != list.versionHash) takeItems(list.id, server)
        }
        val known = local.mapNotNull { it.syncId }.toSet()
        remote.values.filter { it.uuid !in known }.forEach { takeItems(save(null, it), it) }
    }

    /**
     * The products a list of the phone's holds when it first goes on the server go there as their add requests, in the
     * list's order: typed, image and BrateLor products, and a leaflet's offers, marked products and whole pages with the page
     * they stand on (what a member's phone stores of them).
     */
    private suspend fun sendProducts(id: Long, uuid: String) {
        val requests = withContext(Dispatchers.IO) {
            fun rows(table: String, onPage: Boolean = false, request: (Cursor) -> ShoppingListElementAddRequest) = database.query(
                "SELECT e.position, p.*${if (onPage) ", lp.*" else ""} FROM $table p JOIN list_entry e ON e.le_id = p.list_entry_id " +
                    (if (onPage) "JOIN leaflet_page lp ON lp.lp_id = p.leaflet_page_id " else "") + "WHERE e.shopping_list_id = ?", arrayOf<Any>(id)
            ).use { c -> generateSequence { if (c.moveToNext()) c.readLong("position") to request(c) else null }.toList() }
            fun area(c: Cursor) = Rectangle(c.readFloat("top_left_x"), c.readFloat("top_left_y"), c.readFloat("bottom_right_x"), c.readFloat("bottom_right_y"))
            fun page(c: Cursor) = LeafletPageData(BaseBrandInfo(c.readLong("shop_id"), c.readString("shop_name")),
                LeafletBasicData(c.readLong("leaflet_id"), c.readString("leaflet_name"), c.readLongOrNull("start_date_timestamp_in_seconds"),
                    c.readLongOrNull("end_date_timestamp_in_seconds")),
                c.readLong("page_number"), LeafletPage(0, Image(c.readString("file_name")), PageProperties()), c.readString("file_name"))
            (rows("simple_product") { SimpleProductAddRequest(it.readString("name")) } +
                rows("image_product") { ImageProductAddRequest(it.readString("name"), it.readString("image_url"), it.readLongOrNull("category_id")) } +
                rows("extended_image_product") {
                    BrateLorAddRequest(BrateLorAddDeeplinkData(it.readString("name"), it.readStringOrNull("sub_text"), it.readString("image_url"),
                        it.readLongOrNull("price"), it.readLongOrNull("brand_id")?.let { brandId -> BrandInfo(brandId, it.readString("brand_name")) },
                        Date(it.readLong("end_date_timestamp_in_seconds") * 1000), it.readInt("show_end_date") == 1, it.readLongOrNull("category_id")))
                } +
                rows("universal_product_offer", onPage = true) {
                    LeafletUniversalProductOfferAddRequest(UniversalProductOffer(it.readString("offer_uuid"), "", it.readLong("leaflet_id"),
                        it.readInt("page_number"), area(it), it.readString("image_url"), it.readLongOrNull("price"),
                        Date(it.readLong("availability_start_date_timestamp")), Date(it.readLong("availability_end_date_timestamp")),
                        it.readString("title"), it.readStringOrNull("superscription"), it.readString("brand_name"), it.readString("brand_image_url")),
                        page(it), LeafletType.LEAFLET)
                } +
                rows("leaflet_product", onPage = true) { LeafletStandardProductAddRequest(StandardProduct(it.readStringOrNull("name"), area(it)), page(it), LeafletType.LEAFLET) } +
                rows("leaflet_page_on_shopping_list", onPage = true) { LeafletPageAddRequest(page(it)) }).sortedBy { it.first }.map { it.second }
        }
        val adapter = moshi.adapter(ShoppingListElementAddRequest::class.java)
        requests.forEach { service.addShoppingListElement(uuid, adapter.toJson(it).toRequestBody("application/json".toMediaType())) }
    }

    /** The list's items become the server's. */
    private suspend fun takeItems(id: Long, server: ShoppingListInfo) {
        withContext(Dispatchers.IO) { database.openHelper.writableDatabase.execSQL("DELETE FROM list_entry WHERE shopping_list_id = ?", arrayOf<Any>(id)) }
        server.items.forEach { storer.store(it, id) }
    }

    /** Stores the server's state of a list: on the local list [id], or as a new list shared with the user; the list's id. */
    private suspend fun save(id: Long?, info: ShoppingListInfo) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("name", info.name); put("list_type", info.iconType); put("sync_id", info.uuid)
            put("sync_version_hash", info.lastVersionHash); put("subscribers_version_hash", info.subscribersLastVersionHash)
        }
        val db = database.openHelper.writableDatabase
        if (id != null) {
            db.update("shopping_list", SQLiteDatabase.CONFLICT_ABORT, values, "sl_id = ?", arrayOf<Any>(id))
            id
        } else {
            values.apply {
                put("my_own", 0); put("last_user_usage_time_in_millis", 0); put("cleared_list_by_sync", 0); put("sort_type", 0)
                put("last_save_time_in_millis", System.currentTimeMillis())
            }
            db.insert("shopping_list", SQLiteDatabase.CONFLICT_ABORT, values)
        }
    }
}
