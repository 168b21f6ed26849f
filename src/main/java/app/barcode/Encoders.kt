/*
 * Each encoder turns a text into the bar pattern of one barcode format by handing it to a new
 * ZXing one-dimensional writer, where a true entry is a dark module. Input that a format rejects
 * makes its writer throw, and the exception reaches the caller.
 */
package app.barcode

import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCEWriter

// The bar modules of each format, as ZXing's one-dimensional writers encode them.
object CodabarEncoder : BarcodeEncoder {
    override fun encode(data: String): BooleanArray = CodaBarWriter().encode(data)
}

object Code39Encoder : BarcodeEncoder {
    override fun encode(data: String): BooleanArray = Code39Writer().encode(data)
}

object Code93Encoder : BarcodeEncoder {
    override fun encode(data: String): BooleanArray = Code93Writer().encode(data)
}

object Code128Encoder : BarcodeEncoder {
    override fun encode(data: String): BooleanArray = Code128Writer().encode(data)
}

object EAN8Encoder : BarcodeEncoder {
    override fun encode(data: String): BooleanArray = EAN8Writer().encode(data)
}

object EAN13Encoder : BarcodeEncoder {
    override fun encode(data: String): BooleanArray = EAN13Writer().encode(data)
}

object ITFEncoder : BarcodeEncoder {
    override fun encode(data: String): BooleanArray = ITFWriter().encode(data)
}

// A UPC-A code is an EAN-13 code with a leading zero.
object UPCAEncoder : BarcodeEncoder {
    /**
     * The prefix turns a 12-digit UPC-A code into the 13-digit EAN-13 form, so "036000291452" is
     * encoded as "0036000291452".
     */
    override fun encode(data: String): BooleanArray = EAN13Writer().encode("0$data")
}

object UPCEEncoder : BarcodeEncoder {
    override fun encode(data: String): BooleanArray = UPCEWriter().encode(data)
}
