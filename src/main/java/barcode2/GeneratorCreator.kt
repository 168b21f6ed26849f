package barcode2

import barcode3.BarcodeGenerator

/**
 * Creates the generator a provider returns once its code validates.
 */
interface GeneratorCreator {

    fun create(): BarcodeGenerator
}
