/*
 * Gets the process-wide WorkManager instance from the Application context.
 */
package app.di2

import android.app.Application
import androidx.work.WorkManager

class ApplicationModule {

    fun provideApplicationSettings(application: Application): WorkManager = WorkManager.getInstance(application)
}
