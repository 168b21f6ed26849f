/*
 * Shows a bottom sheet dialog that lists shop filters and lets the user toggle shops, clear the
 * selection and apply it. The fragment acts as a passive view: button clicks and row taps go to
 * the injected presenter, which calls back through ShopFilterChooserView to render the list, the
 * selected count and the button state. On apply, the presenter hands the selection to the
 * ShopFilterListener found at attach time and then closes the sheet. The fragment arguments carry
 * the flatten shop id list and the checked ids. When the dialog shows, the sheet is made
 * non-hideable and its height is capped at 80% of the screen.
 */
package shopfilter.similar

import theme.ThemeDefinition
import injection.FragmentInjector
import sheet.BottomSheetCallbacks
import views.BottomSheetViews
import fragments.FragmentFinder
import toppanel.TopPanelBinder
import filterchooser.ShopFilterAdapter
import filterchooser.ShopFilterChooserPresenter
import filterchooser.ShopFilterChooserView
import filterchooser.ShopFilterListener
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ButtonRowBinding
import app.res.DimenIds
import app.res.DrawableIds
import app.res.ResourceIds11
import app.res.ResourceIds13
import app.res.ResourceIds14
import com.brarato.brarato.search.filter.data.ShopFilter
import com.brarato.brarato.themes.ThemedActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class ShopFilterChooserBottomSheet : BottomSheetDialogFragment(), ShopFilterChooserView {

    companion object {

        /**
         * Both getters below read these arguments and throw if they are absent, so the fragment
         * must be created through this factory.
         */
        fun newInstance(shopIdsFlattenList: List<Long>, checkedShops: List<Long>): ShopFilterChooserBottomSheet {
            val fragment = ShopFilterChooserBottomSheet()
            fragment.arguments = createArguments(shopIdsFlattenList, checkedShops)
            return fragment
        }

        private fun createArguments(shopIdsFlattenList: List<Long>, checkedShops: List<Long>): Bundle {
            return Bundle().apply {
                putLongArray(SIMILAR_PRODUCTS_SHOP_IDS_FLATTEN_LIST_EXTRA, shopIdsFlattenList.toLongArray())
                putLongArray(CHECKED_SHOPS_EXTRA, checkedShops.toLongArray())
            }
        }

        private const val CHECKED_SHOPS_EXTRA = "checked_shops"
        private const val SIMILAR_PRODUCTS_SHOP_IDS_FLATTEN_LIST_EXTRA = "shopIdsFlattenList"
    }

    /**
     * Filled by FragmentInjector in onAttach, which runs before any other lifecycle method uses
     * it.
     */
    @Inject
    lateinit var presenter: ShopFilterChooserPresenter
    private var _binding: ButtonRowBinding? = null
    /**
     * Assigned only in showShopFilters, so updateShopFilter must not reach the view before the
     * presenter has delivered the list.
     */
    private lateinit var adapter: ShopFilterAdapter
    private lateinit var shopFilterListener: ShopFilterListener
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    val shopIdsFlattenList: List<Long>
        get() = arguments?.getLongArray(SIMILAR_PRODUCTS_SHOP_IDS_FLATTEN_LIST_EXTRA)?.toList()
            ?: throw IllegalArgumentException("Required value was null.")

    val checkedShopIds: List<Long>
        get() = arguments?.getLongArray(CHECKED_SHOPS_EXTRA)?.toList()
            ?: throw IllegalArgumentException("Required value was null.")

    private val themeProvider: ThemeDefinition
        get() = (requireActivity() as ThemedActivity).appTheme

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
        // Looked up on every attach; submitSelection passes the applied filters to this listener.
        shopFilterListener = FragmentFinder.find(this, ShopFilterListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeId = ResourceIds14.BottomSheetDialogTheme
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog itself is created, so the dialog uses
        // BottomSheetDialogTheme.
        setStyle(STYLE_NORMAL, themeId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ButtonRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching drops the presenter's view reference and cancels its coroutines, so a pending
        // load cannot reach the binding that is cleared next.
        presenter.detachView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes the selected shop ids into the same bundle, and restoreState reads
        // them back later.
        presenter.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopPanel()
        // Sizing of the sheet is deferred until the dialog is actually shown.
        dialog?.setOnShowListener {
            onDialogShow(it)
        }
        with(binding) {
            materialButton.setOnClickListener { onApplyClicked(it) }
            imageButton.setOnClickListener { onCloseClicked(it) }
            button.setOnClickListener { onClearClicked(it) }

            initRecyclerView(this)
        }

        // Restoring has to come before attachView, because attaching starts the load with the
        // presenter's selectedShopsIds. If it came after, the restored ids would not decide which
        // rows come back checked.
        savedInstanceState?.let { presenter.restoreState(savedInstanceState) }
        presenter.attachView(this)
    }

    override fun disableButton() = with(binding.button) {
        isEnabled = false
        // Dimmed to 0.4 alpha so the disabled state is visible as well as inactive.
        alpha = 0.4f
    }

    override fun enableButton() = with(binding.button) {
        isEnabled = true
        alpha = 1f
    }

    override fun showSelectedCount(selectedCount: Int) {
        // For a selectedCount of 3, the plural form for 3 is chosen with 3 as its argument and is
        // then inserted into the apply button text.
        val quantityString = resources.getQuantityString(
            ResourceIds11.shops_count,
            selectedCount,
            selectedCount
        )
        binding.materialButton.text =
            getString(ResourceIds13.apply_button_text, quantityString)
    }

    override fun updateShopFilter(shopFilter: ShopFilter) {
        adapter.updateItem(shopFilter)
    }

    override fun showShopFilters(shopFilters: List<ShopFilter>) {
        // Each delivery of the list replaces the adapter. Row taps return to the presenter through
        // onShopFilterClicked.
        adapter = ShopFilterAdapter(
            themeProvider,
            shopFilters
        ) { onShopFilterClicked(it) }
        binding.actionRow.recyclerView.adapter = adapter
    }

    override fun close() {
        dismiss()
    }

    override fun submitSelection(selectedShopFilters: List<ShopFilter>) {
        shopFilterListener.onShopFiltersSelected(selectedShopFilters)
    }

    private fun onShopFilterClicked(shopFilter: ShopFilter) {
        presenter.toggleShopFilter(shopFilter)
    }

    private fun initRecyclerView(binding: ButtonRowBinding) {
        binding.actionRow.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(createDividerDecoration())
            // With no item animator, the single-row updates from updateShopFilter redraw without a
            // change animation.
            itemAnimator = null
        }
    }

    private fun createDividerDecoration() = DividerItemDecoration(
        requireContext(),
        DividerItemDecoration.VERTICAL
    ).apply {
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            DrawableIds.divider
        ) ?: throw IllegalArgumentException("Required value was null.")
        setDrawable(drawable)
    }

    private fun onDialogShow(di: DialogInterface) {
        // Uses the fragment's own dialog rather than the interface it is given, and returns
        // quietly if the dialog is gone.
        val bottomSheetDialog = dialog ?: return
        setupBottomSheet(bottomSheetDialog as BottomSheetDialog)
    }

    private fun onApplyClicked(view: View) {
        presenter.onApply()
    }

    private fun onCloseClicked(view: View) {
        presenter.onClose()
    }

    private fun onClearClicked(view: View) {
        presenter.onClear()
    }

    private fun initTopPanel() {
        with(binding) {
            TopPanelBinder().bind(
                requireContext(),
                themeProvider,
                row,
                layout,
                imageButton,
                tv,
                button
            )
        }
    }

    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val behavior = bottomSheetDialog.behavior
        // The sheet is not hideable, so dragging it down cannot hide it.
        behavior.isHideable = false

        val itemHeight = resources.getDimensionPixelSize(DimenIds.shop_filter_row_height)

        // BottomSheetCallbacks works out a height from the 0.8 screen fraction and the row height,
        // then passes the result to applyHeight.
        BottomSheetCallbacks.setupExpandedHeight(
            bottomSheetDialog,
            maxScreenHeightPercent = 0.8f,
            singleRowHeight = itemHeight,
            applyHeight = { height ->
                applyHeight(
                    behavior = behavior,
                    bottomSheetDialog = bottomSheetDialog,
                    calculatedHeight = height.toInt()
                )
            }
        )
    }

    private fun applyHeight(
        behavior: BottomSheetBehavior<FrameLayout>,
        bottomSheetDialog: BottomSheetDialog,
        calculatedHeight: Int
    ) {
        // The peek height and the row container height get the same value, and requestLayout makes
        // the sheet view measure again with the new height.
        behavior.peekHeight = calculatedHeight
        with(binding) {
            row.layoutParams.height = calculatedHeight
            BottomSheetViews.sheetView(bottomSheetDialog).requestLayout()
        }
    }
}
