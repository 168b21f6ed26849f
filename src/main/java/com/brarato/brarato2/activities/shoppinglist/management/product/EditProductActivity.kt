/*
 * Runs a product-editing form that forwards input events to an injected presenter, which drives
 * the screen back through the view callbacks implemented here. onCreate injects dependencies and
 * inflates the binding before super.onCreate. It then wires listeners, restores presenter state
 * only when a saved bundle exists, attaches the presenter, and applies theming and formatting
 * watchers. The options menu item is kept in a nullable field so presenter callbacks can toggle it
 * once the menu exists. Companion start functions wrap a ProductTypeToEdit variant into the launch
 * Intent, and getProductTypeToEdit reads it back.
 */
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
import app.binding.ShoppingListProductBinding
import shoppinglist.category.ShoppingListCategoryView as ShoppingListCategoryPicker
import app.shoppinglist.product.LoadingOverlayController
import app.shoppinglist.product.ShoppingListCategoryView
import app.shoppinglist.product.ShoppingListFormThemer
import app.shoppinglist.product.ShoppingListItemCategoryPresenter
import toolbar.ToolbarColorHierarchyListener
import injection.ActivityInjector
import uimodel.CategoryChoice
import uimodel.CategoryItem
import app.device.KeyboardUtils
import designsystem.BrandsPicker as BrandsPickerTheme
import app.livedata.ViewUtils
import viewutils.onTextChanged

class EditProductActivity : BaseActivity(), ShoppingListCategoryView {

    private lateinit var binding: ShoppingListProductBinding

    /**
     * Stays null until onCreateOptionsMenu runs, so the safe calls in focusName and
     * showSaveSuccess do nothing before the menu is inflated.
     */
    private var menuItem: MenuItem? = null

    /**
     * Filled by ActivityInjector.inject; reading it, or the watchers below, before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ShoppingListItemCategoryPresenter

    lateinit var quantityFormattingTextWatcher: TextWatcher
    lateinit var priceFormattingTextWatcher: TextWatcher

    private lateinit var viewHolder: LoadingOverlayController

    /**
     * Throws IllegalArgumentException when the activity was launched without the extra, for
     * example through an Intent not built by startActivityWithEdit.
     */
    fun getProductTypeToEdit(): ProductTypeToEdit =
        requireNotNull(intent.getParcelableExtra<ProductTypeToEdit>(EDIT_TYPE_PRODUCT_KEY))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because bindListeners and the presenter calls below read the
        // lateinit fields it assigns.
        ActivityInjector.inject(this)
        binding = ShoppingListProductBinding.inflate(layoutInflater, null, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.edit_product_title))
        viewHolder = LoadingOverlayController(binding)
        bindListeners()
        // The presenter restores from the bundle only on recreation; on a first launch the bundle
        // is null and this is skipped, and attach runs afterwards in both cases.
        savedInstanceState?.let {
            presenter.onCreate(it)
        }
        presenter.attach(this)

        ShoppingListFormThemer.applyThemeToBinding(binding, appTheme)
        // Registered after theming, these formatting watchers also fire on programmatic setText
        // calls such as those in showTitle and showProductDetails.
        binding.quantityInput.addTextChangedListener(quantityFormattingTextWatcher)
        binding.priceInput.addTextChangedListener(priceFormattingTextWatcher)
    }

    private fun bindListeners() {
        binding.nameInput.onTextChanged(presenter::onProductNameChanged)

        binding.priceInput.onTextChanged(presenter::onProductPriceChanged)

        binding.quantityInput.onTextChanged(presenter::onProductQuantityChanged)

        binding.secondaryButton.setOnClickListener { presenter.onSecondaryButtonClicked() }
        binding.primaryButton.setOnClickListener { presenter.onPrimaryButtonClicked() }
        // Only losing focus is reported to the presenter; gaining focus is ignored.
        binding.quantityInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.onQuantityFocusLost()
            }
        }

        // Views added to or removed from the toolbar are handled by a listener built with the
        // theme palette's primary colour.
        toolbarViewHolder.toolbar.setOnHierarchyChangeListener(
            ToolbarColorHierarchyListener(appTheme.palette().primary()),
        )
        binding.closeButton.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun showCategoryItem(buttonState: CategoryItem) {
        binding.primaryButton.setImageResource(buttonState.iconResId())
    }

    override fun showCategoryChoice(buttonState: CategoryChoice) {
        binding.secondaryButton.setImageResource(buttonState.iconResId())
    }

    /**
     * Closes the screen by finishing the activity.
     */
    override fun clearErrors() {
        finish()
    }

    override fun navigateBack() {
        KeyboardUtils.hideKeyboard(this)
    }

    override fun clearInputs() {
        ViewUtils.enable(binding.nameInputLayout)
    }

    /**
     * Puts the name error text on the name layout and moves focus to it.
     */
    override fun showKeyboard() {
        binding.nameInputLayout.error = getString(R.string.product_name_error)
        ViewUtils.focus(binding.nameInputLayout)
    }

    override fun focusName() {
        menuItem?.isVisible = false
    }

    /**
     * Switches the overlay controller into its progress state.
     */
    override fun dismiss() {
        viewHolder.showProgress()
    }

    override fun showDeleteSuccess() {
        ShoppingListFormThemer.applyDefaultInputStyle(binding.quantityInputLayout)
        with(binding.quantityErrorText) {
            ViewUtils.hide(this)
        }
    }

    override fun showSaveSuccess() {
        menuItem?.isVisible = true
    }

    override fun showNameError() {
        ViewUtils.focus(binding.nameInput)
    }

    override fun showPriceError() {
        Toast.makeText(this, R.string.edit_product_toast_message, Toast.LENGTH_LONG).show()
    }

    override fun showEmptyMessage() {
        with(binding.nameInputLayout) {
            ViewUtils.disable(this)
        }
    }

    /**
     * Applies the themed style to the quantity layout and makes its error text visible;
     * showDeleteSuccess reverses both steps.
     */
    override fun showProgress() {
        ShoppingListFormThemer.applyThemeToInput(binding.quantityInputLayout, appTheme)
        with(binding.quantityErrorText) {
            ViewUtils.show(this)
        }
    }

    override fun hideProgress() {
        ViewUtils.focus(binding.priceInput)
    }

    override fun showRetry() {
        currentFocus?.clearFocus()
    }

    override fun showUnsavedWarning() {
        ViewUtils.disable(binding.priceInputLayout)
    }

    /**
     * Replaces the quantity text, which also runs the quantity formatting watcher.
     */
    override fun showTitle(quantityAsText: String) {
        binding.quantityInput.setText(quantityAsText)
    }

    /**
     * The composable reads state.value, so it recomposes when the presenter updates that state.
     * Any state other than CategoryStateWithSelectedCategory renders nothing, and picker clicks
     * and scroll starts go straight to the presenter.
     */
    override fun bindCategoryState(state: State<out ShoppingListCategoryState>) {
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
     * Fills all three inputs and then swaps the loading overlay for the form content.
     */
    override fun showProductDetails(productName: String, quantityData: String, priceData: String) {
        binding.nameInput.setText(productName)
        quantityData?.let {
            binding.quantityInput.setText(it)
        }
        priceData?.let {
            binding.priceInput.setText(it)
        }

        viewHolder.showContent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_product, menu)
        // The action item is stored before the presenter is notified, so the presenter can show or
        // hide it right away.
        menuItem = menu.findItem(R.id.edit_product_action)
        presenter.onOptionsMenuCreated()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The presenter is released only after the framework's teardown has run.
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation goes through super.onBackPressed and consumes the event. The edit
            // action is forwarded to the presenter but falls through, so the result of
            // super.onOptionsItemSelected is returned.
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
            R.id.edit_product_action -> presenter.onMenuActionClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes its state into the same bundle that onCreate later passes to
        // presenter.onCreate.
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Shared by startActivityWithEdit when writing the extra and by getProductTypeToEdit when
         * reading it.
         */
        private const val EDIT_TYPE_PRODUCT_KEY = "productTypeToEdit"

        /**
         * Each start function selects one ProductTypeToEdit variant for the id it receives and
         * delegates the launch to startActivityWithEdit.
         */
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
         * The variant travels as a Parcelable extra under EDIT_TYPE_PRODUCT_KEY, and the new
         * activity is started from the supplied context.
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
