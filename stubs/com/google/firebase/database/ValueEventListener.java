// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): the listener that
// receives the value at a path, first when attached and then after every change, on the main looper.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
