/*
 * Marks one shopping-list entry as checked or unchecked and queues a sync record for each product
 * attached to it. The update runs on the injected dispatcher. The entry's `checked` column is
 * updated first, then rows are copied from `leaflet_product` and `universal_product_offer` into
 * `shopping_list_action_to_sync`. All of these writes share one Room transaction.
 */
package Ji

import com.brarato.database.ShoppingListDatabase
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import listscreen.ShoppingListPresenter

/** Marks a list entry bought or not, and records the change of its product for sync (shopping_list_action_to_sync). */
class AcceptedEvaluator(
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * A missing `listEntryId` matches no rows in any of the statements, so the result is still
     * success.
     */
    suspend fun update(listEntryId: Long, checked: Boolean): Result<Unit> = withContext(ioDispatcher) {
        try {
            // The raw SQLite handle comes from the same open helper that `runInTransaction` uses,
            // so its `execSQL` calls join that transaction.
            val db = database.openHelper.writableDatabase
            // If any statement throws, the whole transaction rolls back, so the checked flag never
            // changes without its sync records, and the reverse.
            database.runInTransaction {
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                db.execSQL("UPDATE list_entry SET checked = ? WHERE le_id = ?", arrayOf<Any>(if (checked) 1 else 0, listEntryId))
                // One INSERT…SELECT runs per product table. For example, an entry with one leaflet
                // product and no offer gets exactly one sync row, with `product_state_properties`
                // `{"checked":true}`.
                listOf("leaflet_product", "universal_product_offer").forEach { table ->
                    db.execSQL(
                        "INSERT INTO shopping_list_action_to_sync (product_local_id, shopping_list_id, product_type, operation_type, product_state_properties) " +
                            "SELECT p.id, le.shopping_list_id, ?, ?, ? FROM list_entry le JOIN $table p ON p.list_entry_id = le.le_id WHERE le.le_id = ?",
                        arrayOf<Any>(ShoppingListPresenter.productTypeOf(table), ShoppingListActionToSyncSaver.OPERATION_UPDATE, "{\"checked\":$checked}", listEntryId)
                    )
                }
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, instead of turning it into a
            // failure result.
            throw e
        } catch (e: Exception) {
            // Any other error is returned to the caller instead of thrown.
            Result.failure(e)
        }
    }
}
