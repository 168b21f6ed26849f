package validator

import app.res.ResourceIds13
import validation.ValidationError
import validation.ValidationResult
import validators.FieldValidator

/**
 * A phone number (digits only, without its prefix) is valid when it has exactly nine digits.
 */
class PhoneNumberValidator : FieldValidator {
    override fun validate(value: String): ValidationResult =
        if (value.length == 9 && value.all { it.isDigit() }) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(ValidationError(ResourceIds13.validation_error))
        }
}
