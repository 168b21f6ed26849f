/*
 * Ordinary selection: a key counts as selected only while it is present in the hash set.
 */
package selection

class SelectionSet : Selectable, Toggler {
    private val selectedIds = HashSet<Long>()

    override fun getSelected(key: Long) = selectedIds.contains(key)

    override fun toggle(key: Long) {
        if (getSelected(key)) {
            deselect(key)
        } else {
            select(key)
        }
    }

    /**
     * Adding a key that is already present, or removing one that is absent, does nothing, so
     * repeated calls are harmless.
     */
    fun select(key: Long) {
        selectedIds.add(key)
    }

    fun deselect(key: Long) {
        selectedIds.remove(key)
    }
}
