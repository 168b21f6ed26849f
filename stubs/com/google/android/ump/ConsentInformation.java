// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which Maven
// Central does not serve here: the consent state of the app's user, read from the consent layer's storage (the
// tree's ConsentManager over the keys PreferenceMigrator names). Before an update the status is unknown; an update
// finds consent required until the layer has stored a consent, then obtained (whether the user accepted or
// rejected: the stored choice says which). The form is available while consent is required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import app.consent.ConsentManager;

public final class ConsentInformation {

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    final Context context;
    private boolean updated;

    ConsentInformation(Context context) {
        this.context = context;
    }

    public synchronized int getConsentStatus() {
        if (!updated) return ConsentStatus.UNKNOWN;
        return new ConsentManager(context).getConsentString().isEmpty() ? ConsentStatus.REQUIRED : ConsentStatus.OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    /** Back to the state before any update. */
    public synchronized void reset() {
        updated = false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        synchronized (this) {
            updated = true;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
