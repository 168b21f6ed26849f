package barcode3

import com.google.zxing.BarcodeFormat

/**
 * A Code39 standard capable barcode generator that converts strings to [Bitmap]
 * */
class Code39Generator : BarcodeGenerator(BarcodeFormat.CODE_39)
