/*
 * Owns both selection modes; selectorFor picks exclusion when inverse, otherwise the plain set.
 */
package selection

class SelectionHolder {
    val selectionSet = SelectionSet()
    val exclusionSet = ExclusionSet()

    fun selectorFor(inverse: Boolean): Toggler =
        if (inverse) {
            exclusionSet
        } else {
            selectionSet
        }
}
