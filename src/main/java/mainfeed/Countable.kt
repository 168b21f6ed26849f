/*
 * Implemented by feed states that carry a count.
 */
package mainfeed

interface Countable {
    val count: Int
}
