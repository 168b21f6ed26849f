package app.push;

/**
 * The outcome arrives as a plain string rather than a typed result.
 */
public interface PushResultCallback {
    /**
     * On result.
     *
     * @param pushResult the push result
     */
    void onResult(String pushResult);
}
