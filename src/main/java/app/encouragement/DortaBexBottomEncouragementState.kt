/*
 * Pairs an optional encouragement with a visibility flag; by default no encouragement is set and
 * it is not visible.
 */
package app.encouragement

data class DortaBexBottomEncouragementState(val model: Encouragement? = null, val isVisible: Boolean = false)
