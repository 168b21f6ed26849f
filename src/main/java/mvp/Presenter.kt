package mvp

/**
 * A presenter that holds its view between attach and detach.
 */
interface Presenter<V> {
    fun attach(view: V)
    fun detach()
}
