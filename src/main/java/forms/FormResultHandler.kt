package forms

/**
 * The quantity a product form saves (EditProductModule makes it with 1): the number typed, or the
 * default quantity when nothing, nothing readable or no more than zero is typed.
 */
class FormResultHandler(private val defaultQuantity: Int) {
    fun quantityOf(typed: Double?): Float = typed?.takeIf { it > 0 }?.toFloat() ?: defaultQuantity.toFloat()
}
