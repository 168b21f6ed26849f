/*
 * Turns a data string into barcode modules, where true marks a bar.
 */
package app.barcode

interface BarcodeEncoder {
    fun encode(data: String): BooleanArray
}
