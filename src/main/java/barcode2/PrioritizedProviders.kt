/*
 * Orders the providers for a code type so that the type's dedicated provider comes first, followed
 * by the general list.
 */
package barcode2

class PrioritizedProviders(
    private val creator: BarcodeProviderCreator,
    private val codeGeneratorProviders: List<CodeGeneratorProvider>,
) {

    private fun List<CodeGeneratorProvider>.prependProvider(provider: CodeGeneratorProvider) = mutableListOf(provider).also { it.addAll(this) }

    /**
     * Unknown types get the general list unchanged.
     */
    fun getProvidersWithPriority(codeType: Int): Iterable<CodeGeneratorProvider> = creator.getProvider(codeType)?.let {
        codeGeneratorProviders.prependProvider(it)
    } ?: codeGeneratorProviders
}
