/*
 * Holds the shop selection for the similar-products filter and drives a ShopFilterChooserView.
 * attachView launches a fetch on the main dispatcher using the flatten id list and the selected
 * ids. On success it records the total, collects the preselected filters, shows the list and
 * refreshes the count and button state. Toggle, clear, apply and close each update
 * selectedShopFilters and then push the change to the view. Before loading, the selection exists
 * only as selectedShopsIds. After loading it is held as ShopFilter objects.
 */
package shopfilter.similar

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import filterchooser.ShopFilterChooserPresenter
import filterchooser.ShopFilterChooserView
import filterchooser.ShopFilterCounter
import android.os.Bundle
import com.brarato.brarato.search.filter.data.ShopFilter
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ShopFilterChooserForSimilarProductsPresenter(
    private val initData: ShopFilterChooserForSimilarProductsInitData,
    private val getShopFilterSimilarProductsUseCase: GetShopFilterSimilarProductsUseCase,
    mainImmediateDispatcher: CoroutineDispatcher,
) : ShopFilterChooserPresenter,
    CoroutineScope {

    /**
     * Every load is launched under this parent, so detachView can cancel all of them at once.
     */
    private val parentJob = SupervisorJob()
    override val coroutineContext: CoroutineContext = parentJob + mainImmediateDispatcher
    private var view: ShopFilterChooserView? = null
    private val shopFilterCounter = ShopFilterCounter()
    private val selectedShopFilters = mutableListOf<ShopFilter>()
    private var selectedShopsIds: List<Long> = initData.selectedShopsIds
    private var totalCount: Int = 0
    /**
     * Tells onSaveInstanceState which form of the selection is current.
     */
    private var shopFiltersLoaded = false

    override fun attachView(view: ShopFilterChooserView) {
        this.view = view
        loadShopFilters()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        val restoredShops = savedInstanceState.getLongArray(SELECTED_SHOPS_IDS_STATE_KEY)
        // Throws if the bundle lacks the key, so only bundles written by onSaveInstanceState are
        // expected here.
        selectedShopsIds =
            restoredShops?.toList() ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun toggleShopFilter(shopFilter: ShopFilter) {
        val updatedFilter = shopFilter.copy(isSelected = !shopFilter.isSelected)
        // The added entry carries isSelected = true. Removal matches the tapped filter by
        // data-class equality.
        if (updatedFilter.isSelected) selectedShopFilters.add(updatedFilter) else selectedShopFilters.remove(shopFilter)

        updateCount()
        updateButtonState()
        view?.updateShopFilter(updatedFilter)
    }

    override fun onApply() {
        view?.let {
            it.submitSelection(selectedShopFilters)
            it.close()
        }
    }

    override fun detachView() {
        view = null
        parentJob.cancel()
    }

    override fun onClear() {
        clearSelection()
        updateButtonState()
        updateCount()
    }

    override fun onClose() {
        view?.close()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // For example, if the sheet is saved again before loading with restored ids [4, 9], those
        // same ids are written back.
        val ids = if (shopFiltersLoaded) selectedShopFilters.map { it.id } else selectedShopsIds
        outState.putLongArray(SELECTED_SHOPS_IDS_STATE_KEY, ids.toLongArray())
    }

    private fun loadShopFilters() {
        launch {
            val shopFiltersResult = getShopFilterSimilarProductsUseCase.fetchShopFilters(
                initData.shopIdsFlattenList,
                selectedShopsIds
            )
            // A failed result is dropped and the view is left without a list.
            if (shopFiltersResult.isSuccess) {
                setShopFilters(shopFiltersResult.getOrThrow())
            }
        }
    }

    private fun setShopFilters(shopFilters: List<ShopFilter>) {
        totalCount = shopFilterCounter.countTotal(shopFilters)
        shopFiltersLoaded = true
        collectSelected(shopFilters)
        view?.showShopFilters(shopFilters)
        updateCount()
        updateButtonState()
    }

    private fun collectSelected(shopFilters: List<ShopFilter>) {
        selectedShopFilters.addAll(shopFilters.filter { it.isSelected })
    }

    private fun updateButtonState() {
        view?.let {
            // The button is disabled whenever the selection is empty.
            if (selectedShopFilters.isEmpty()) it.disableButton() else it.enableButton()
        }
    }

    private fun updateCount() {
        val selectedCount = shopFilterCounter.countSelected(selectedShopFilters, totalCount)
        view?.showSelectedCount(selectedCount)
    }

    private fun clearSelection() {
        selectedShopFilters.forEach {
            // Every selected row is redrawn unchecked before the list is emptied.
            view?.updateShopFilter(it.copy(isSelected = false))
        }
        selectedShopFilters.clear()
    }

    companion object {
        private const val SELECTED_SHOPS_IDS_STATE_KEY = "selected_shops_ids"
    }
}
