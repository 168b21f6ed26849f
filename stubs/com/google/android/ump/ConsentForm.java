// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which Maven
// Central does not serve here: a loaded consent form (UserMessagingPlatform.loadConsentForm gives the stand-in layer).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
