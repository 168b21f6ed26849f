/*
 * Builds the barcode resolver from the four providers, each a validator paired with a creator, and
 * checks which generator it picks. The same digits yield different generators for different type
 * arguments, and a code the type's result cannot take falls through to another format it fits.
 */
package barcode

import barcode2.BarcodeGeneratorResolver
import barcode2.BarcodeProviderCreator
import barcode3.Code128Generator
import barcode3.Ean13Generator
import barcode3.Ean8Generator
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BarcodeGeneratorResolverTest {

    @Test
    fun cardCodeTypeGoesFirstThenAnyFormatTheCodeFits() {
        val p = BarcodeProviders()
        val ean13 = p.createEan13Provider(p.createEan13Validator(), p.createEan13Creator())
        val code128 = p.createEan128Provider(p.createEan128Validator(), p.createCode128Creator())
        val ean8 = p.createEan8Provider(p.createEan8Validator(), p.createEan8Creator())
        val code39 = p.createCode39Provider(p.createCode39Validator(), p.createCode39Creator())
        val resolver = BarcodeGeneratorResolver(
            p.createBarcodeFactory(BarcodeProviderCreator(ean13, code128, ean8, code39), ean13, code128, ean8, code39)
        )

        assertTrue(resolver.generate("5901234123457", 1) is Ean13Generator)
        assertTrue(resolver.generate("5901234123457", 2) is Code128Generator)
        assertTrue(resolver.generate("96385074", 3) is Ean8Generator)
        // Letters and a dash cannot go into the generator picked for type 1 above, so the resolver
        // falls through to Code128.
        assertTrue(resolver.generate("CARD-42", 1) is Code128Generator)
        // No format accepts these non-ASCII letters, so the resolver returns null instead of a
        // generator.
        assertNull(resolver.generate("karta żółta", 4))
    }
}
