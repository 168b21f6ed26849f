/*
 * Holds the leaflet page's three arguments in a SavedStateHandle so they outlive the view model
 * instance and can be restored with it. storeArguments must run before any getter, because each
 * getter throws IllegalArgumentException if its key was never stored.
 */
package leaflet2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData

class LeafletPageViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * These keys name entries in the saved state, so renaming one loses values saved under the
         * old key.
         */
        private const val ARG_BASE_BRAND_INFO = "ARG_BASE_BRAND_INFO"
        private const val ARG_INITIAL_BOTTOM_PADDING = "ARG_INITIAL_BOTTOM_PADDING"
        private const val ARG_LEAFLET_BASIC_DATA = "ARG_LEAFLET_BASIC_DATA"
    }

    /**
     * Each access reads the handle again, so there is no cached copy that could go stale.
     */
    private val storedBaseBrandInfo: BaseBrandInfo? get() = savedStateHandle[ARG_BASE_BRAND_INFO]
    private val storedInitialBottomPadding: Int? get() = savedStateHandle[ARG_INITIAL_BOTTOM_PADDING]
    private val storedLeafletBasicData: LeafletBasicData? get() = savedStateHandle[ARG_LEAFLET_BASIC_DATA]

    /**
     * requireNotNull throws with its default message if the value is missing.
     */
    fun getBaseBrandInfo(): BaseBrandInfo = requireNotNull(storedBaseBrandInfo)

    fun getInitialBottomPadding(): Int = requireNotNull(storedInitialBottomPadding)

    fun getLeafletBasicData(): LeafletBasicData = requireNotNull(storedLeafletBasicData)

    /**
     * The three writes touch separate keys, so their order does not matter. SavedStateHandle
     * rejects values it cannot save.
     */
    fun storeArguments(
        baseBrandInfo: BaseBrandInfo,
        leafletBasicData: LeafletBasicData,
        initialBottomPadding: Int
    ) {
        setBaseBrandInfo(baseBrandInfo)
        setLeafletBasicData(leafletBasicData)
        setInitialBottomPadding(initialBottomPadding)
    }

    /**
     * The parameter is nullable, but storeArguments only ever passes non-null values.
     */
    private fun setBaseBrandInfo(value: BaseBrandInfo?) {
        savedStateHandle[ARG_BASE_BRAND_INFO] = value
    }

    private fun setInitialBottomPadding(value: Int?) {
        savedStateHandle[ARG_INITIAL_BOTTOM_PADDING] = value
    }

    private fun setLeafletBasicData(value: LeafletBasicData?) {
        savedStateHandle[ARG_LEAFLET_BASIC_DATA] = value
    }
}
