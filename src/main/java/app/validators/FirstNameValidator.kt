package app.validators

import app.res.ResourceIds13
import validation.ValidationError
import validation.ValidationResult
import validators.FieldValidator

/**
 * A first name is valid when it is not blank and holds only letters, spaces, hyphens and apostrophes.
 */
class FirstNameValidator : FieldValidator {
    override fun validate(value: String): ValidationResult =
        if (value.isNotBlank() && value.all { it.isLetter() || it == ' ' || it == '-' || it == '\'' }) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(ValidationError(ResourceIds13.validation_error))
        }
}
