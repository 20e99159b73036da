// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): a path in the
// in-memory tree of FirebaseDatabase. setValue writes there (null deletes), value listeners watch it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** Nothing to sync with here; only the real rule on .info paths is kept. */
    public void keepSynced(boolean keepSynced) {
        if (!path.isEmpty() && path.get(0).equals(".info")) {
            throw new DatabaseException("Can't call keepSynced() on .info paths.");
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    /** The write is done when this returns; the task is already complete. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
