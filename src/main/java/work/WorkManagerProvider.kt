package work

import android.app.Application
import androidx.work.WorkManager

/** Gives the bundled proximity SDK the application's WorkManager. */
class WorkManagerProvider(private val application: Application) {

    fun get(): WorkManager = WorkManager.getInstance(application)
}
