package app.validators

import app.auth.session.UserGender
import app.res.ResourceIds13
import validation.ValidationError
import validation.ValidationResult
import validators.FieldValidator

/**
 * A gender (its name, e.g. "FEMALE") is valid when it is one of the app's genders.
 */
class GenderValidator : FieldValidator {
    override fun validate(value: String): ValidationResult =
        if (UserGender.values().any { it.name == value }) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(ValidationError(ResourceIds13.validation_error))
        }
}
