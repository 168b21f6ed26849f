/*
 * Job intent service whose onHandleWork ignores every intent it receives.
 */
package cloud.priravo.sdk.location.services

import android.content.Intent
import androidx.core.app.JobIntentService

class HandleCustomEventService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
    }
}
