/*
 * Sends ACTION_MY_PACKAGE_REPLACED to the application and checks the SDK's unique work. The test
 * WorkManager uses a SynchronousExecutor, so enqueued work runs right away and its state is
 * already final when read.
 */
package cloud.priravo.sdk.receivers

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import work.WorkScheduler

/** After the app is updated, the manifest's receiver enqueues the bundled SDK's work, and it runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class OnAppUpdatedReceiverTest {

    @Test
    fun packageReplacedEnqueuesTheSdkWork() {
        val application = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())

        application.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        // Broadcasts are delivered on the main looper, so it is idled before the work is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if no work or more than one item is enqueued under
        // WorkScheduler.WORK_NAME.
        val work = WorkManager.getInstance(application).getWorkInfosForUniqueWork(WorkScheduler.WORK_NAME).get().single()
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
    }
}
