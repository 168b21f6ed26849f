package mvp

import android.os.Bundle
import android.view.View
import base.BaseFragment
import javax.inject.Inject

/**
 * A fragment that is the view of its injected [presenter]. The presenter is created with the
 * fragment, attached once the view exists, saves with the fragment and is destroyed with it.
 */
abstract class MvpFragment<P : BasePresenter<*>> : BaseFragment() {

    @Inject
    lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState ?: Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (presenter as BasePresenter<Any>).attach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
