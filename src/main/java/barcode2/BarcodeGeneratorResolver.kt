/*
 * Resolves a barcode generator for a code by trying the providers for its code type in priority
 * order.
 */
package barcode2

import barcode3.BarcodeGenerator

class BarcodeGeneratorResolver(
    private val providersWithPriority: PrioritizedProviders,
) {

    fun generate(code: String, codeType: Int): BarcodeGenerator? {
        providersWithPriority.getProvidersWithPriority(codeType).forEach { codeGeneratorProvider ->
            codeGeneratorProvider.provide(code)?.also { return it }
        }
        // Null when no provider accepts the code.
        return null
    }
}
