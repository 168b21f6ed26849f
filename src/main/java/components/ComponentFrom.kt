package components

import androidx.work.ListenableWorker
import app.di.AppComponent
import app.di.ComponentProvider

/** The application's graph, for a worker that WorkManager created. */
fun componentFrom(worker: ListenableWorker): AppComponent = ComponentProvider.get(worker.applicationContext)
