/*
 * A single-operation interface that flips the selection state of a Long key.
 */
package selection

interface Toggler {

    fun toggle(key: Long)

}
