/*
 * Returns the current name only when it is non-empty and differs from the original.
 */
package app.shoppinglist.product

class ProductNameChangeDetector {
    fun getChangedName(originalName: String, currentName: String): String? {
        return currentName.takeUnless { it.isEmpty() || originalName == it }
    }
}
