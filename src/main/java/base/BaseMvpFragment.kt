package base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * A fragment driven by a presenter or view models. The component that injects a subclass also sets
 * [viewModelFactory]. Texts are bound once the view exists, through [bindTexts].
 */
abstract class BaseMvpFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
    }

    /**
     * Sets the screen's texts on its views; runs after onCreateView.
     */
    open fun bindTexts() {}
}
