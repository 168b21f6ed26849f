/*
 * Returns the ConsentInformation that UserMessagingPlatform.getConsentInformation gives for the
 * context.
 */
package app.consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

fun getConsentInformation(context: Context): ConsentInformation =
    UserMessagingPlatform.getConsentInformation(context)
