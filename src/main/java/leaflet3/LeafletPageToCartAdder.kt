/*
 * Adds a leaflet page to a shopping list in two stages. First it inserts a saved entry for the
 * page. Then it hands that entry, the page and the item details to
 * PageInternalRepository.createAndInsertAndAddToSync, whose CountCheckConditionEvaluator result
 * goes back to the caller. Both public methods run this work inside
 * adderInternals.withLeafletPage, which passes a LeafletPage2 to the lambda and returns the
 * lambda's result. addLeafletPageToCart passes the caller's values straight through.
 * addLeafletPageToCartAndToSyncActions resolves a list id and fills in defaults, then records sync
 * actions and finally refreshes counts.
 */
package leaflet3

import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper
import com.brarato.database.shoppinglist.repository.internal.PageInternalRepository
import com.brarato.database.shoppinglist.repository.internal.SavedEntryInternalRepository
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver
import app.leaflet.page3.LeafletPageData2
import app.database.entity.ShoppingListAddResult as CountCheckConditionEvaluator
import com.brarato.database.shoppinglist.repository.internal.SavedEntry as DataResult
import app.database.entity.LeafletPage2
import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementStatus
import com.brarato.api.model.shoppinglist.item.add.properties.redirect.RedirectDataProperty

/**
 * All collaborators are injected, and the class keeps no mutable state of its own.
 */
class LeafletPageToCartAdder(
    private val shoppingListInternalRepository: ShoppingListInternalRepository,
    private val savedEntryInternalRepository: SavedEntryInternalRepository,
    private val shoppingListActionToSyncSaver: ShoppingListActionToSyncSaver,
    private val savedLeafletPageInternalRepository: PageInternalRepository,
    private val adderInternals: FetchStatus,
    private val countUpdaterWrapper: CountUpdaterWrapper
) {

    /**
     * These defaults are used only on the sync-actions path: a null list id, a null redirect and
     * ACTIVE status.
     */
    companion object {
        private val defaultEntryId: Long? = null
        private val defaultRedirectProperty: RedirectDataProperty? = null
        private val defaultStatus = ShoppingListElementStatus.ACTIVE
    }

    /**
     * The entry is inserted first because its DataResult is an input to the page repository call.
     * pageId, correctedName and isChecked go to the entry, while name and the remaining details go
     * to the second call.
     */
    private suspend fun createAndInsertListEntryAndAssociateWithLeafletPage(
        pageId: Long,
        isChecked: Boolean,
        name: String?,
        categoryId: Long?,
        quantity: Float,
        leafletPage: LeafletPage2,
        correctedName: String?,
        listId: Long?,
        shoppingListElementStatus: ShoppingListElementStatus,
        redirectDataProperty: RedirectDataProperty?
    ): CountCheckConditionEvaluator {
        val eventEntityRepositoryResult: DataResult =
            savedEntryInternalRepository.insertEntry(pageId, correctedName, isChecked)
        // The result is returned unchanged, and no sync actions are recorded here; only the sync
        // variant does that.
        return savedLeafletPageInternalRepository.createAndInsertAndAddToSync(
            eventEntityDataResult = eventEntityRepositoryResult,
            leafletPage = leafletPage,
            name = name,
            categoryId = categoryId,
            quantity = quantity,
            listId = listId,
            status = shoppingListElementStatus,
            redirectDataProperty = redirectDataProperty
        )
    }

    /**
     * After the insert, the same result object is passed to syncActions and then returned, so the
     * saved actions and the caller see one object.
     */
    private suspend fun createAndInsertListEntryAndAssociateWithLeafletPageAndAddToActionsToSync(
        pageId: Long,
        leafletPage: LeafletPage2
    ): CountCheckConditionEvaluator {
        // The fixed values are unchecked, with no name, category or corrected name, and a quantity
        // of 1.0.
        val eventsLeafletPageData = createAndInsertListEntryAndAssociateWithLeafletPage(
            pageId = pageId,
            isChecked = false,
            name = null,
            categoryId = null,
            quantity = 1.0f,
            leafletPage = leafletPage,
            correctedName = null,
            listId = defaultEntryId,
            shoppingListElementStatus = defaultStatus,
            redirectDataProperty = defaultRedirectProperty
        )
        // This runs only once the insert has completed; if the insert throws, nothing is saved for
        // sync.
        shoppingListActionToSyncSaver.syncActions(eventsLeafletPageData)
        return eventsLeafletPageData
    }

    /**
     * A non-null id is used as given, with no repository call: 42 gives 42. A null id falls back
     * to getShoppingListId().
     */
    private suspend fun resolveEntryId(savedListId: Long?): Long =
        savedListId ?: shoppingListInternalRepository.getShoppingListId()

    /**
     * The id is passed both to withLeafletPage and as the entry's pageId. No sync actions or count
     * update happen on this path.
     */
    suspend fun addLeafletPageToCart(
        leafletPageData: LeafletPageData2,
        id: Long,
        isChecked: Boolean,
        correctedName: String?,
        name: String?,
        categoryId: Long?,
        quantity: Float,
        listId: Long?,
        shoppingListElementStatus: ShoppingListElementStatus,
        redirectDataProperty: RedirectDataProperty?
    ): CountCheckConditionEvaluator =
        adderInternals.withLeafletPage(leafletPageData, id) {
            createAndInsertListEntryAndAssociateWithLeafletPage(
                pageId = id,
                isChecked = isChecked,
                name = name,
                categoryId = categoryId,
                quantity = quantity,
                leafletPage = it,
                correctedName = correctedName,
                listId = listId,
                shoppingListElementStatus = shoppingListElementStatus,
                redirectDataProperty = redirectDataProperty
            )
        }

    suspend fun addLeafletPageToCartAndToSyncActions(
        leafletPageData: LeafletPageData2,
        savedListId: Long?
    ): CountCheckConditionEvaluator {
        // The id is resolved before withLeafletPage, so the lambda uses the resolved value as
        // pageId.
        val shoppingListId: Long = resolveEntryId(savedListId)

        val eventEntityDomainResult =
            adderInternals.withLeafletPage(leafletPageData, shoppingListId) {
                createAndInsertListEntryAndAssociateWithLeafletPageAndAddToActionsToSync(
                    pageId = shoppingListId,
                    leafletPage = it
                )
            }
        // Counts are updated only after the insert and sync saving return, and this step is
        // skipped if either of them throws.
        countUpdaterWrapper.update()
        return eventEntityDomainResult
    }
}
