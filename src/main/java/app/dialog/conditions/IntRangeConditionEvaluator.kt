/*
 * Checks an Int against either an exact value or optional inclusive bounds; exact takes priority
 * over the bounds.
 */
package app.dialog.conditions

class IntRangeConditionEvaluator {

    fun isInRange(value: Int, exact: Int?, from: Int?, to: Int?): Boolean =
        when {
            // When exact is set, the bounds are ignored: exact=3, from=1, to=5 and value=4 give
            // false.
            exact != null -> exact == value
            from != null && to != null -> from <= value && value <= to
            from != null -> from <= value
            // With no exact value and no bounds, every value fails.
            to != null -> to >= value
            else -> false
        }
}
