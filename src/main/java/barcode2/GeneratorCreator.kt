/*
 * Factory for barcode generators; being a fun interface, it can be supplied as a lambda.
 */
package barcode2

import barcode3.BarcodeGenerator

fun interface GeneratorCreator {

    fun create(): BarcodeGenerator
}
