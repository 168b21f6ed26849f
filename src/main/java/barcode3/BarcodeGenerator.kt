package barcode3

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

/**
 * An abstract barcode generator that converts a string to the corresponding [Bitmap].
 *
 * @constructor Creates a generator with a ZXing barcode format to use
 * */
abstract class BarcodeGenerator(private val format: BarcodeFormat) {

    /**
     * Converts a string to the corresponding [Bitmap]
     *
     * @param code code to encode into a [Bitmap]
     * @param width the resulting image width
     * @param height the resulting image height
     * @return the resulting image
     * */
    fun render(code: String, width: Int, height: Int): Bitmap {
        val encoderWriter = MultiFormatWriter()
        val bitMatrix = encode2(encoderWriter, format, code, width, height)
        return toBitmap(bitMatrix)
    }

    private fun encode2(
            writer: Writer,
            format: BarcodeFormat,
            contents: String,
            width: Int,
            height: Int) = writer.encode(
            contents,
            format,
            width,
            height,
            EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
                // Forces UTF-8 so that characters outside ASCII are encoded as UTF-8 rather than
                // in the writer's default character set.
                put(EncodeHintType.CHARACTER_SET, "UTF-8")
            }
    )

    /**
     * The bitmap takes its size from the matrix, not from the requested width and height.
     */
    private fun toBitmap(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        // Pixels are packed row by row at index y * width + x; with width 3, the pixel at (1, 2)
        // lands at index 7.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) BarcodeGenerator.BLACK else BarcodeGenerator.WHITE
            }
        }
        // RGB_565 has no alpha channel, which is enough because only opaque black and white are
        // written.
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        // The stride equals width because the rows have no padding between them.
        image.setPixels(pixels, 0, width, 0, 0, width, height)
        return image
    }

    companion object {
        private const val BLACK = -0x1000000
        private const val WHITE = -0x1
    }
}
