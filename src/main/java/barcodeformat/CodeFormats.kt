package barcodeformat

import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.OneDimensionalCodeWriter

/** A barcode format, by the ZXing writer of its codes: a code fits when it isn't empty (the card screen draws none) and the writer can encode it. */
abstract class CodeFormat(private val writer: OneDimensionalCodeWriter) {
    fun fits(code: String): Boolean = code.isNotEmpty() && runCatching { writer.encode(code) }.isSuccess
}

class Ean13Format : CodeFormat(EAN13Writer())

class Ean8Format : CodeFormat(EAN8Writer())

class Code39Format : CodeFormat(Code39Writer())

// EAN-128 (GS1-128) is written in Code 128.
class Ean128Format : CodeFormat(Code128Writer())
