package app.validators

import app.res.ResourceIds13
import org.joda.time.LocalDate
import time.LocalDateProvider
import validation.ValidationError
import validation.ValidationResult
import validators.FieldValidator

/**
 * A birth date (ISO yyyy-MM-dd) is valid when it is a date that has passed.
 */
class BirthDateValidator(private val localDateProvider: LocalDateProvider) : FieldValidator {
    override fun validate(value: String): ValidationResult =
        if (runCatching { LocalDate.parse(value) }.getOrNull()?.isBefore(localDateProvider.now()) == true) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(ValidationError(ResourceIds13.validation_error))
        }
}
