// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging), which Maven Central
// does not serve: the message's fields as FCM delivers them, in a Bundle. Its data are the string fields that
// are not FCM's own (google.*, gcm.*, from, message_type, collapse_key).
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            boolean reserved = key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("message_type") || key.equals("collapse_key");
            if (value instanceof String && !reserved) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
