// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): the error a
// listener's onCancelled receives, a numeric code and a message. The in-memory tree never fails, so none is made.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
