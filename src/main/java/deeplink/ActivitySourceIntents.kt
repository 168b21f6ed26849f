/*
 * Stores an ActivitySource parcelable under the "activity_source" intent extra and reads it back.
 * Readers return null when the extra is absent or holds another type.
 */
package deeplink

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource

object ActivitySourceIntents {

    /**
     * Gives null for any source that is not a DeepLinkSource.
     */
    fun deepLinkSourceFrom(intent: Intent): DeepLinkSource? =
        activitySourceFrom(intent) as? DeepLinkSource

    fun activitySourceFrom(intent: Intent): ActivitySource? =
        if (intent.hasExtra("activity_source")) {
            // API 33 and later use the typed overload; older levels only have the untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("activity_source", ActivitySource::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("activity_source") as? ActivitySource
            }
        } else {
            null
        }

    fun putActivitySource(intent: Intent, source: ActivitySource?) {
        // A null source leaves the intent unchanged.
        if (source != null) {
            intent.putExtra("activity_source", source)
        }
    }
}
