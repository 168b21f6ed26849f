package app.di2

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import viewmodel.AppViewModelFactory

/** Hands the graph's ViewModel providers, keyed by class, to the app's ViewModel factory. */
class ViewModelModule(private val creators: Map<Class<out ViewModel>, Provider<out ViewModel>>) {
    fun provideViewModelFactory(): AppViewModelFactory = AppViewModelFactory(creators)
}
