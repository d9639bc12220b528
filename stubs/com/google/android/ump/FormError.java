// Stand-in for the User Messaging Platform, which is not served here: no consent form is required.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
