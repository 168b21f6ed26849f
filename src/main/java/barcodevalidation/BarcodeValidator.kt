package barcodevalidation

import barcodeformat.CodeFormat

/** Checks a card code against one barcode format. */
class BarcodeFormatCheck(private val format: CodeFormat) {
    fun check(code: String): Boolean = format.fits(code)
}

/** Tells whether a card code can be shown in its provider's barcode format. */
class BarcodeValidator(private val formatCheck: BarcodeFormatCheck) {
    fun isValid(code: String): Boolean = formatCheck.check(code)
}
