package barcode3

import com.google.zxing.BarcodeFormat

/**
 * A Code128 standard capable barcode generator that converts strings to [Bitmap]
 * */
class Code128Generator : BarcodeGenerator(BarcodeFormat.CODE_128)
