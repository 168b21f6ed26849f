/*
 * A read-only query for whether a Long key is currently selected.
 */
package selection

interface Selectable {

    fun getSelected(key: Long): Boolean

}
