package categories

import javax.inject.Inject

/** The colour a category's rows are marked with: each category id keeps one colour of the palette. */
class ShoppingListCategoryColorAndIconResolver @Inject constructor() {
    fun colorOf(categoryId: Long): Int = PALETTE[Math.floorMod(categoryId, PALETTE.size.toLong()).toInt()]

    private companion object {
        val PALETTE = intArrayOf(0xFFE3F2FD.toInt(), 0xFFE8F5E9.toInt(), 0xFFFFF3E0.toInt(), 0xFFF3E5F5.toInt(), 0xFFFFEBEE.toInt(), 0xFFECEFF1.toInt())
    }
}
