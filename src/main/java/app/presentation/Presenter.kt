package app.presentation

/** A presenter that holds its view from attachView until detachView. */
interface Presenter<V> {
    fun attachView(view: V)
    fun detachView()
}
