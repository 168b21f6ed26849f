/*
 * Wires barcode support for several formats. Each format gets a BarcodeValidator that wraps a
 * BarcodeFormatCheck of that format, and a GeneratorCreator lambda that builds its generator. A
 * CodeGeneratorProvider pairs a validator with a creator, and createBarcodeFactory collects four
 * providers into a PrioritizedProviders. The class keeps no state, so call order only matters in
 * that validators and creators must exist before they are passed to the provider methods.
 */
package barcode

import barcode2.BarcodeProviderCreator
import barcode2.CodeGeneratorProvider
import barcode2.GeneratorCreator
import barcode2.PrioritizedProviders
import barcode3.BarcodeGenerator
import barcode3.Code128Generator
import barcode3.Code39Generator
import barcode3.Ean13Generator
import barcode3.Ean8Generator
import barcodeformat.Code39Format
import barcodeformat.Ean128Format
import barcodeformat.Ean13Format
import barcodeformat.Ean8Format
import barcodevalidation.BarcodeFormatCheck
import barcodevalidation.BarcodeValidator

class BarcodeProviders {
    /**
     * Each private generator method is reached only through its matching create...Creator lambda.
     */
    private fun createCode128Generator(): BarcodeGenerator = Code128Generator()

    fun createBarcodeFactory(
        creator: BarcodeProviderCreator,
        ean13Provider: CodeGeneratorProvider,
        code128Provider: CodeGeneratorProvider,
        ean8Provider: CodeGeneratorProvider,
        code39Provider: CodeGeneratorProvider,
    ): PrioritizedProviders {
        // The list order is ean13, code128, ean8, code39. PrioritizedProviders receives them in
        // exactly this sequence, so reordering here changes what it gets.
        val availableProviders =
            listOf(
                ean13Provider,
                code128Provider,
                ean8Provider,
                code39Provider,
            )
        return PrioritizedProviders(creator, availableProviders)
    }

    /**
     * Unlike the other provider methods, the EAN-128 validator here is paired with whatever
     * generator creator the caller passes; nothing in this method fixes which one.
     */
    fun createEan128Provider(
        ean128Validator: BarcodeValidator,
        ean128GeneratorCreator: GeneratorCreator,
    ) = CodeGeneratorProvider(ean128Validator, ean128GeneratorCreator)

    fun createEan128Validator() = BarcodeValidator(BarcodeFormatCheck(Ean128Format()))

    fun createCode39Provider(
        code39Validator: BarcodeValidator,
        code39GeneratorCreator: GeneratorCreator,
    ) = CodeGeneratorProvider(code39Validator, code39GeneratorCreator)

    /**
     * The lambda defers construction: every time the creator runs, it calls createEan13Generator,
     * so each call yields a new Ean13Generator rather than a shared one.
     */
    fun createEan13Creator(): GeneratorCreator = GeneratorCreator { createEan13Generator() }

    fun createCode39Validator() = BarcodeValidator(BarcodeFormatCheck(Code39Format()))

    fun createCode128Creator(): GeneratorCreator = GeneratorCreator { createCode128Generator() }

    fun createEan8Creator(): GeneratorCreator = GeneratorCreator { createEan8Generator() }

    fun createEan8Validator() = BarcodeValidator(BarcodeFormatCheck(Ean8Format()))

    fun createEan8Provider(
        ean8Validator: BarcodeValidator,
        ean8GeneratorCreator: GeneratorCreator,
    ) = CodeGeneratorProvider(ean8Validator, ean8GeneratorCreator)

    fun createCode39Creator(): GeneratorCreator = GeneratorCreator { createCode39Generator() }

    fun createEan13Validator() = BarcodeValidator(BarcodeFormatCheck(Ean13Format()))

    fun createEan13Provider(
        ean13Validator: BarcodeValidator,
        ean13GeneratorCreator: GeneratorCreator,
    ) = CodeGeneratorProvider(ean13Validator, ean13GeneratorCreator)

    private fun createEan13Generator(): BarcodeGenerator = Ean13Generator()

    private fun createEan8Generator(): BarcodeGenerator = Ean8Generator()

    private fun createCode39Generator(): BarcodeGenerator = Code39Generator()

}
