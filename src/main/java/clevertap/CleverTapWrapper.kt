package clevertap

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI

/**
 * The app's CleverTap SDK instance, taken on first use; null while the SDK gives none (it has no account).
 */
class CleverTapWrapper(private val context: Context) {
    val instance: CleverTapAPI? by lazy { CleverTapAPI.getDefaultInstance(context) }

    fun getCleverTapApi(): CleverTapAPI? = instance
}
