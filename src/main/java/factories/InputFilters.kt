/*
 * Static factories that assemble validators and phone-number text watchers for form fields from
 * fixed validator parts and limits. Most methods return a Validator, either a single one or
 * several joined by combineValidators. The phone methods first combine a formatter with an input
 * filter, then wrap the result in a watcher.
 */
package factories

import android.text.TextWatcher
import app.res.ResourceIds13
import config.LengthLimits
import forms.InputValidator
import input.InputTextFilter
import messages.ErrorMessage
import phone.PhoneNumberFilter
import phone.PhoneNumberTextFormatter
import phone.PhoneNumberTextWatcher
import text.TextValidator
import validation.ContentValidator
import validation.DefaultValidator
import validation.MaxLengthValidator
import validation.MinLengthValidator
import validation.Validator
import validation.combineValidators

abstract class InputFilters {

    companion object {

        fun createInputFilter(): Validator = InputValidator()

        /**
         * Joins the default validator, a cap of 100 characters and the default text validator.
         */
        fun createCombinedFilter(): Validator = combineValidators(
            DefaultValidator,
            MaxLengthValidator(maxLength = 100),
            TextValidator.DEFAULT
        )

        fun createNoOpFilter(): Validator = DefaultValidator

        fun createPhoneNumberTextWatcher(
            phoneNumberTextFormatter: PhoneNumberTextFormatter,
            inputTextFilter: InputTextFilter
        ): TextWatcher {
            // The formatter and the input filter are combined first, and the watcher wraps the
            // result so it can be attached to an editable text field.
            val phoneNumberFilter =
                PhoneNumberFilter(phoneNumberTextFormatter, inputTextFilter)
            return PhoneNumberTextWatcher(phoneNumberFilter)
        }

        fun createPhoneNumberFormatter() = PhoneNumberTextFormatter("### ### ###")

        fun createLocaleFilter(): Validator = MinLengthValidator(
            LengthLimits.minimumLength(),
            ErrorMessage.Resource(ResourceIds13.validation_error)
        )

        /**
         * A maximum of 6 together with a minimum of 6 accepts exactly six characters.
         */
        fun createPostalCodeFilter(): Validator {
            val lengthFilter = MaxLengthValidator(maxLength = 6)
            val sizeFilter = MinLengthValidator(6)

            return combineValidators(
                ContentValidator.DEFAULT,
                DefaultValidator,
                lengthFilter,
                sizeFilter
            )
        }
    }
}
