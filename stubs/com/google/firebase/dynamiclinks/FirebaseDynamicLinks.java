// Stand-in for Firebase Dynamic Links (not served on Maven Central): builds the long link form locally.
package com.google.firebase.dynamiclinks;

/** The one instance that starts building a dynamic link. */
public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
