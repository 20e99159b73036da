// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): the unchecked
// exception the client throws for misuse, e.g. setPersistenceEnabled after first use or a value that does not fit.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
