/*
 * Creates a toast from a string resource id but does not show it.
 */
package toasts

import android.content.Context
import android.widget.Toast

object ToastFactory {
    fun create(context: Context, messageId: Int, duration: Int): Toast = Toast.makeText(context, messageId, duration)
}
