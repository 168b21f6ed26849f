/*
 * Lists the supported barcode symbologies, each tied to the encoder object that produces its
 * modules.
 */
package app.barcode

enum class BarcodeFormat(val encoder: BarcodeEncoder) {
    Codabar(CodabarEncoder),
    Code39(Code39Encoder),
    Code93(Code93Encoder),
    Code128(Code128Encoder),
    EAN8(EAN8Encoder),
    EAN13(EAN13Encoder),
    ITF(ITFEncoder),
    UPCA(UPCAEncoder),
    UPCE(UPCEEncoder),
}
