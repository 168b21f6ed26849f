package filterchooser

import android.os.Bundle
import com.brarato.brarato.search.filter.data.ShopFilter

/** A shop chooser's presenter: the sheet hands it its lifecycle and the taps on its rows and buttons. */
interface ShopFilterChooserPresenter {
    fun attachView(view: ShopFilterChooserView)
    fun restoreState(savedInstanceState: Bundle)
    fun toggleShopFilter(shopFilter: ShopFilter)
    fun onApply()
    fun detachView()
    fun onClear()
    fun onClose()
    fun onSaveInstanceState(outState: Bundle)
}
