/*
 * getPending always returns false, handleAction ignores its arguments and does nothing, and
 * getFragment always returns null.
 */
package app.deeplink

import android.content.Context
import androidx.fragment.app.Fragment
import com.brarato.brarato2.activities.deeplink.source.ActionSource

class DeeplinkActionHandler {
    fun getPending(): Boolean = false
    fun handleAction(context: Context, actionSource: ActionSource) {}

    fun getFragment(): Fragment? {
        return null
    }
}
