// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which Maven
// Central does not serve here: one consent information per application, made after the consent layer's stored keys
// are moved to their current names (the tree's PreferenceMigrator); the consent form, loaded while consent is
// required, is the consent layer SDK's stand-in layer (CmpConsentLayerActivity) in a ConsentLayerSession whose end
// dismisses the form.
package com.google.android.ump;

import android.content.Context;
import android.content.Intent;
import consentlayer.ConsentLayerSession;
import net.norrorel.sdk.PreferenceMigrator;
import net.norrorel.sdk.consentlayer.ui.consentLayer.CmpConsentLayerActivity;

public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context application = context.getApplicationContext();
        if (consentInformation == null || consentInformation.context != application) {
            new PreferenceMigrator(application).migrate();
            consentInformation = new ConsentInformation(application);
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        if (!getConsentInformation(context).isConsentFormAvailable()) {
            onFailure.onConsentFormLoadFailure(new FormError("No consent form available"));
            return;
        }
        onSuccess.onConsentFormLoadSuccess((activity, onDismissed) -> {
            ConsentLayerSession.open(() -> onDismissed.onConsentFormDismissed(null));
            activity.startActivity(new Intent(activity, CmpConsentLayerActivity.class));
        });
    }
}
