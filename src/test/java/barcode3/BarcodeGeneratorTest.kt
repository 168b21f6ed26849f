/*
 * Renders a Code128 bitmap and reads one middle row. The row must hold only opaque black and
 * opaque white pixels.
 */
package barcode3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeGeneratorTest {
    @Test
    fun rendersCardNumberAsBlackAndWhiteBars() {
        val bitmap = Code128Generator().render("1234567890", 200, 50)

        assertEquals(50, bitmap.height)
        val row = (0 until bitmap.width).map { bitmap.getPixel(it, 25) }.toSet()
        assertEquals(setOf(0xFF000000.toInt(), 0xFFFFFFFF.toInt()), row)
    }
}
