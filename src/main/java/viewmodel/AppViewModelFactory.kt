package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Creates the app's ViewModels from the graph's providers, looked up by the ViewModel's class. */
class AppViewModelFactory(
    private val creators: Map<Class<out ViewModel>, Provider<out ViewModel>>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass] ?: throw IllegalArgumentException("No ViewModel bound for $modelClass")
        return modelClass.cast(creator.get())!!
    }
}
