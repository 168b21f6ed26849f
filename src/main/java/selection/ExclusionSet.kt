/*
 * An inverse selection: every key counts as selected until it is excluded, and the hash set stores
 * only the exclusions.
 */
package selection

class ExclusionSet : Selectable, Toggler {
    private val selectedIds = HashSet<Long>()

    /**
     * An empty set therefore reads every key as selected.
     */
    override fun getSelected(key: Long): Boolean = !selectedIds.contains(key)

    override fun toggle(key: Long) {
        if (getSelected(key)) {
            exclude(key)
        } else {
            include(key)
        }
    }

    fun include(key: Long) {
        selectedIds.remove(key)
    }

    fun exclude(key: Long) {
        selectedIds.add(key)
    }
}
