// Stand-in for Firebase's core (com.google.firebase:firebase-common's FirebaseApp), which Maven Central does not
// serve here: initializing creates the one default app of the process, later calls return that same app.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
