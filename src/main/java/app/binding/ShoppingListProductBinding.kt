/*
 * Resolves the shopping-list product form's views from an inflated or supplied root into fields,
 * so callers reach the layout only through this binding. Every property is looked up with
 * requireViewById during construction, in declaration order. bind therefore either returns a fully
 * populated binding or throws at the first id the layout lacks. inflate hands the attach flag to
 * the inflater itself and passes the inflater's return value to bind.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.res.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * The shopping-list product form (layout shopping_list_product): its inputs, category picker and
 * buttons over a full-screen progress.
 */
class ShoppingListProductBinding private constructor(val root: View) {
    val contentContainer: View = root.requireViewById<View>(R.id.contentContainer)
    val fullscreenProgressContainer: View = root.requireViewById<View>(R.id.fullscreenProgressContainer)
    /**
     * Each input is bound twice under separate ids, once as its TextInputLayout and once as the
     * EditText inside it.
     */
    val nameInputLayout: TextInputLayout = root.requireViewById<TextInputLayout>(R.id.nameInputLayout)
    val quantityInputLayout: TextInputLayout = root.requireViewById<TextInputLayout>(R.id.quantityInputLayout)
    val priceInputLayout: TextInputLayout = root.requireViewById<TextInputLayout>(R.id.priceInputLayout)
    val nameInput: EditText = root.requireViewById<EditText>(R.id.nameInput)
    val quantityInput: EditText = root.requireViewById<EditText>(R.id.quantityInput)
    val priceInput: EditText = root.requireViewById<EditText>(R.id.priceInput)
    val removeButton: MaterialButton = root.requireViewById<MaterialButton>(R.id.removeButton)
    val quantityErrorText: TextView = root.requireViewById<TextView>(R.id.quantityErrorText)
    /**
     * Only the ComposeView host is bound here. Nothing in this class sets its content.
     */
    val categoryComposeView: ComposeView = root.requireViewById<ComposeView>(R.id.categoryComposeView)
    val closeButton: ImageView = root.requireViewById<ImageView>(R.id.closeButton)
    /**
     * The close, secondary and primary buttons are plain ImageViews, not button widgets.
     */
    val secondaryButton: ImageView = root.requireViewById<ImageView>(R.id.secondaryButton)
    val primaryButton: ImageView = root.requireViewById<ImageView>(R.id.primaryButton)

    companion object {
        fun bind(root: View) = ShoppingListProductBinding(root)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.shopping_list_product, parent, attachToParent))
    }
}
