/*
 * Dagger bindings for the product edit screen. They wrap the named limiters from
 * DecimalFilterModule in DecimalTextWatcher instances, read the product type from
 * EditProductActivity, and supply a FormResultHandler.
 */
package textinput

import android.text.TextWatcher
import app.amount.DecimalInputLimiter
import app.amount.DecimalTextWatcher
import com.brarato.brarato2.activities.shoppinglist.management.product.EditProductActivity
import com.brarato.brarato2.activities.shoppinglist.management.product.ProductTypeToEdit
import dagger.Module
import dagger.Provides
import forms.FormResultHandler
import javax.inject.Named

@Module
interface EditProductModule {

    @Module
    companion object {
        @Provides
        fun provideDecimalTextWatcher(@Named("TwoDecimal") textChangeHandler: DecimalInputLimiter): TextWatcher =
            DecimalTextWatcher(textChangeHandler)

        @Provides
        @Named("ThreeDecimal")
        fun provideThreeDecimalTextWatcher(@Named("ThreeDecimal") textChangeHandler: DecimalInputLimiter): TextWatcher =
            DecimalTextWatcher(textChangeHandler)

        /**
         * Needs EditProductActivity bound in the graph and able to answer getProductTypeToEdit.
         */
        @Provides
        fun provideProductTypeToEdit(activity: EditProductActivity): ProductTypeToEdit = activity.getProductTypeToEdit()

        /**
         * Unscoped, so each injection gets a new handler built with 1.
         */
        @Provides
        fun provideFormResultHandler(): FormResultHandler = FormResultHandler(1)
    }
}
