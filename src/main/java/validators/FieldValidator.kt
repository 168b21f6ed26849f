package validators

import validation.ValidationResult

/**
 * Checks the text of one form field.
 */
fun interface FieldValidator {
    fun validate(value: String): ValidationResult
}
