// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): the unchecked
// exception the client throws, here for a seed file that cannot be read or a value that does not fit a class.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
