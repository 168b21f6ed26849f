package app.di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.work.ListenableWorker
import com.brarato.brarato2.application.BlixApplication

/**
 * Hands out the application's AppComponent to objects the framework creates itself (activities,
 * fragments, workers), so they can request injection.
 */
object ComponentProvider {
    fun get(context: Context): AppComponent = (context.applicationContext as BlixApplication).mainComponent

    fun get(fragment: Fragment): AppComponent = get(fragment.requireContext())

    fun get(worker: ListenableWorker): AppComponent = get(worker.applicationContext)
}
