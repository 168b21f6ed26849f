package listadapter

/** What a row of a shopping list reports about its [T] element: selection, taps, moves and its row actions. */
interface ItemActionCallbacks<T> {
    fun onElementSelected(element: T, removeItem: Boolean)
    fun onOpen(element: T)
    fun onLongClick(element: T)
    fun onMove(fadeInStart: Int, element: T)
    /** True when the row keeps its selection after select-all. */
    fun onSelectAll(element: T): Boolean
    fun onDelete(element: T)
    fun onEdit(element: T)
}
