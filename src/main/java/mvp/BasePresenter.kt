package mvp

import android.os.Bundle

/**
 * A presenter bound to a view of type [V]: created with the screen's saved state, attached to the
 * view, asked to save its state, and destroyed with the screen (after which the view is gone).
 */
interface BasePresenter<V> {
    fun onCreate(savedInstanceState: Bundle)
    fun attach(view: V)
    fun onSaveInstanceState(outState: Bundle)
    fun onDestroy()
}
