// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which Maven Central
// does not serve. There is no Firebase project here: the registration token is a random id made once
// per process, as a fresh installation would get one.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseMessaging {

    private static FirebaseMessaging defaultInstance;

    private final String registrationToken = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseMessaging();
        }
        return defaultInstance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(registrationToken);
    }
}
