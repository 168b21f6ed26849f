package barcode3

import com.google.zxing.BarcodeFormat

/**
 * A EAN13 standard capable barcode generator that converts strings to [Bitmap]
 * */
class Ean13Generator : BarcodeGenerator(BarcodeFormat.EAN_13)
