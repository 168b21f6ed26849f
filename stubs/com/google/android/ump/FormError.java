// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which Maven
// Central does not serve here: the error of a consent update or form, with its message.
package com.google.android.ump;

public final class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
