/*
 * Creates a new generator only when the validator accepts the code, and returns null otherwise.
 */
package barcode2

import barcodevalidation.BarcodeValidator as CodeValidator
import barcode3.BarcodeGenerator

class CodeGeneratorProvider(
    private val validator: CodeValidator,
    private val generatorCreator: GeneratorCreator,
) {

    fun provide(code: String) = if (validator.isValid(code)) generatorCreator.create() else null
}
