package com.brarato.brarato2.activities.shoppinglist.management.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.compose.runtime.State
import app.R
import base.BaseActivity
import base.ToastFactory
import buttons.PrimaryButtonState
import buttons.SecondaryButtonState
import categories.ShoppingListCategoryPicker
import databinding.ActivityEditProductBinding
import app.shoppinglist.product.LoadingOverlayController
import editproduct.ShoppingListCategoryView
import app.shoppinglist.product.ShoppingListFormThemer
import app.shoppinglist.product.ShoppingListItemCategoryPresenter
import focus.FocusUtils
import hierarchy.ViewHierarchyChangeListener
import injection.Injector
import app.device.KeyboardUtils
import designsystem.BrandsPicker as BrandsPickerTheme
import app.livedata.ViewUtils
import viewutils.onTextChanged

class EditProductActivity : BaseActivity(), ShoppingListCategoryView {

    private lateinit var binding: ActivityEditProductBinding

    private var menuItem: MenuItem? = null

    lateinit var presenter: ShoppingListItemCategoryPresenter

    lateinit var quantityFormattingTextWatcher: TextWatcher
    lateinit var priceFormattingTextWatcher: TextWatcher

    private lateinit var viewHolder: LoadingOverlayController

    /**
     * This throws IllegalArgumentException if the activity was started without the extra; the
     * companion start functions always put it.
     */
    fun getProductTypeToEdit(): ProductTypeToEdit =
        requireNotNull(intent.getParcelableExtra<ProductTypeToEdit>(EDIT_TYPE_PRODUCT_KEY))

    /**
     * Injection must come first, because bindListeners and restoreState use the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        binding = ActivityEditProductBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.edit_product_title))
        viewHolder = LoadingOverlayController(binding)
        bindListeners()
        // The state is restored before attachView, so the first view updates already reflect the
        // saved values.
        savedInstanceState?.let {
            presenter.restoreState(it)
        }
        presenter.attachView(this)

        ShoppingListFormThemer.applyThemeToBinding(binding, appTheme)
        // The formatting watchers are added only after attachView, so any text set synchronously
        // while attaching is not reformatted.
        binding.quantityText.addTextChangedListener(quantityFormattingTextWatcher)
        binding.priceText.addTextChangedListener(priceFormattingTextWatcher)
    }

    private fun bindListeners() {
        binding.nameText.onTextChanged(presenter::onProductNameChanged)

        binding.priceText.onTextChanged(presenter::onProductPriceChanged)

        binding.quantityText.onTextChanged(presenter::onProductQuantityChanged)

        binding.secondaryButton.setOnClickListener { presenter.onSecondaryButtonClicked() }
        binding.primaryButton.setOnClickListener { presenter.onPrimaryButtonClicked() }
        // The presenter is told about quantity only when the field loses focus, not on focus gain.
        binding.quantityText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.onQuantityFocusLost()
            }
        }

        baseLayout().contentView().setOnHierarchyChangeListener(
            ViewHierarchyChangeListener(appTheme.palette().primary()),
        )
        binding.closeButton.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun showCategoryItem(buttonState: PrimaryButtonState) {
        binding.primaryButton.setImageResource(buttonState.iconResId())
    }

    override fun showCategoryChoice(buttonState: SecondaryButtonState) {
        binding.secondaryButton.setImageResource(buttonState.iconResId())
    }

    /**
     * This closes the screen.
     */
    override fun clearErrors() {
        finish()
    }

    override fun navigateBack() {
        KeyboardUtils.hideKeyboard(this)
    }

    override fun clearInputs() {
        ViewUtils.enable(binding.nameTextInput)
    }

    override fun showKeyboard() {
        binding.nameTextInput.error = getString(R.string.product_name_error)
        FocusUtils.requestFocus(binding.nameTextInput)
    }

    /**
     * This is a no-op until onCreateOptionsMenu has assigned menuItem.
     */
    override fun focusName() {
        menuItem?.isVisible = false
    }

    override fun dismiss() {
        viewHolder.showOverlay()
    }

    override fun showDeleteSuccess() {
        ShoppingListFormThemer.applyDefaultInputStyle(binding.quantityTextInput)
        with(binding.quantityErrorText) {
            ViewUtils.hide(this)
        }
    }

    override fun showSaveSuccess() {
        menuItem?.isVisible = true
    }

    override fun showNameError() {
        ViewUtils.focus(binding.nameText)
    }

    override fun showPriceError() {
        ToastFactory.makeText(this, R.string.edit_product_toast_message, Toast.LENGTH_LONG).show()
    }

    override fun showEmptyMessage() {
        with(binding.nameTextInput) {
            ViewUtils.disable(this)
        }
    }

    override fun showProgress() {
        ShoppingListFormThemer.applyErrorInputStyle(binding.quantityTextInput, appTheme)
        with(binding.quantityErrorText) {
            ViewUtils.show(this)
        }
    }

    override fun hideProgress() {
        ViewUtils.focus(binding.priceText)
    }

    override fun showRetry() {
        currentFocus?.clearFocus()
    }

    override fun showUnsavedWarning() {
        ViewUtils.disable(binding.priceTextInput)
    }

    /**
     * Setting the quantity text also fires onProductQuantityChanged and the quantity formatting
     * watcher.
     */
    override fun showTitle(quantityAsText: String) {
        binding.quantityText.setText(quantityAsText)
    }

    override fun showShoppingListCategory(state: State<ShoppingListCategoryState>) {
        // state.value is read inside the composition, so the picker recomposes whenever the state
        // changes. States other than CategoryStateWithSelectedCategory render nothing.
        binding.categoryComposeView.setContent {
            BrandsPickerTheme(appTheme) {
                when (val categoryState = state.value) {
                    is ShoppingListCategoryState.CategoryStateWithSelectedCategory -> ShoppingListCategoryPicker(
                        categoryState.categories,
                        categoryState.selectedCategory,
                        categoryState.isExpanded,
                        categoryState.isScrollEnabled,
                        presenter::onClickSelectedCategory,
                        presenter::onClickCategory,
                        presenter::onStartScrollCategories,
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * A null quantity or price leaves that field's current text unchanged. The overlay is hidden
     * only after the fields are filled.
     */
    override fun showProductDetails(productName: String, quantityData: String?, priceData: String?) {
        binding.nameText.setText(productName)
        quantityData?.let {
            binding.quantityText.setText(it)
        }
        priceData?.let {
            binding.priceText.setText(it)
        }

        viewHolder.hideOverlay()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_product, menu)
        menuItem = menu.findItem(R.id.edit_product_action)
        // The menu is created after onCreate, so the presenter gets a chance here to apply the
        // menu item's visibility.
        presenter.onOptionsMenuCreated()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The presenter is detached on every destroy, including configuration changes. Saved state
        // comes back through restoreState.
        super.onDestroy()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is consumed here. The edit action instead falls through and returns the result
            // of super.
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
            R.id.edit_product_action -> presenter.onMenuActionClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes into the same bundle that restoreState reads in onCreate.
        presenter.onSaveInstanceState(outState)
    }

    companion object {
        private const val EDIT_TYPE_PRODUCT_KEY = "productTypeToEdit"

        fun startSimpleProduct(context: Context, id: Long) =
            startActivityWithEdit(context, ProductTypeToEdit.SimpleProduct(id))

        fun startLeafletProduct(context: Context, leafletId: Long) = startActivityWithEdit(
            context,
            ProductTypeToEdit.LeafletProduct(leafletId),
        )

        fun startImageProduct(context: Context, leafletId: Long) = startActivityWithEdit(
            context,
            ProductTypeToEdit.ImageProduct(leafletId),
        )

        fun startLeafletImageProduct(context: Context, leafletId: Long) = startActivityWithEdit(
            context,
            ProductTypeToEdit.LeafletImageProduct(leafletId),
        )

        fun startUniversalProductOffer(context: Context, productId: Long) = startActivityWithEdit(
            context,
            ProductTypeToEdit.UniversalProductOffer(productId),
        )

        fun startBrateLor(context: Context, productId: Long) = startActivityWithEdit(
            context,
            ProductTypeToEdit.BrateLor(productId),
        )

        fun startLeafletPage(context: Context, leafletId: Long) = startActivityWithEdit(
            context,
            ProductTypeToEdit.LeafletPage(leafletId),
        )

        /**
         * Every start function wraps its id in a ProductTypeToEdit subtype under
         * EDIT_TYPE_PRODUCT_KEY, which getProductTypeToEdit reads back.
         */
        private fun startActivityWithEdit(context: Context, editTypeProduct: ProductTypeToEdit) {
            val intent = Intent(context, EditProductActivity::class.java).putExtra(
                EDIT_TYPE_PRODUCT_KEY,
                editTypeProduct,
            )
            context.startActivity(intent)
        }
    }
}
