/*
 * A singleton sharing a nullable flag, null until set, and a mutable Int id set.
 */
package holders

object FlagHolder {
    var value: Boolean? = null

    val seenIds = mutableSetOf<Int>()
}
