/*
 * Maps a numeric code type to its dedicated provider, which PrioritizedProviders then places ahead
 * of the general list.
 */
package barcode2

/**
 * Holds one provider per supported format; any other code type, such as 0 or 5, yields null.
 */
class BarcodeProviderCreator(
    private val ean13Provider: CodeGeneratorProvider,
    private val code128Provider: CodeGeneratorProvider,
    private val ean8Provider: CodeGeneratorProvider,
    private val code39Provider: CodeGeneratorProvider,
) {

    // Code types: 1 = EAN-13, 2 = Code 128, 3 = EAN-8, 4 = Code 39
    fun getProvider(codeType: Int): CodeGeneratorProvider? = when (codeType) {
        1 -> this.ean13Provider
        2 -> this.code128Provider
        3 -> this.ean8Provider
        4 -> this.code39Provider
        else -> null
    }
}
