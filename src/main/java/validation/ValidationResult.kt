package validation

/**
 * Outcome of checking one input field; Invalid carries the string resource of its message.
 */
sealed class ValidationResult {
    object Valid : ValidationResult()
    data class Invalid(val error: ValidationError) : ValidationResult()
}

class ValidationError(val messageRes: Int)

/**
 * A field that was never checked (null) counts as not valid.
 */
fun ValidationResult?.isValid(): Boolean = this is ValidationResult.Valid
