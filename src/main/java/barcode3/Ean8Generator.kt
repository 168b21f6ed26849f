package barcode3

import com.google.zxing.BarcodeFormat

/**
 * A EAN8 standard capable barcode generator that converts strings to [Bitmap]
 * */
class Ean8Generator : BarcodeGenerator(BarcodeFormat.EAN_8)
