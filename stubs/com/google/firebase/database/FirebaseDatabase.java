// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): one in-memory JSON
// tree (sorted maps of String/Long leaves) that references read and write. The tree starts from the JSON file
// named by the system property "firebase.database.seed" (no property: an empty tree); runs and tests add to it
// through getReference(path).setValue(map). Value listeners get a snapshot of their path when attached and after
// every write that changes it, posted to the main looper like the real client's callbacks.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(readSeed(System.getProperty("firebase.database.seed")));
        }
        return instance;
    }

    /** The tree lives in memory only; there is no disk to persist to. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return new DatabaseReference(this, segments);
    }

    // ---- the tree, used by DatabaseReference ----

    synchronized void write(List<String> path, Object value) {
        Object newRoot = setAt(root, path, 0, normalize(value));
        List<Object> before = new ArrayList<>();
        for (Registration r : registrations) before.add(nodeAt(root, r.path));
        root = newRoot;
        for (int i = 0; i < registrations.size(); i++) {
            Registration r = registrations.get(i);
            if (related(r.path, path) && !Objects.equals(before.get(i), nodeAt(root, r.path))) deliver(r);
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration r = new Registration(path, listener);
        registrations.add(r);
        deliver(r);
    }

    private void deliver(Registration r) {
        DataSnapshot snapshot = new DataSnapshot(nodeAt(root, r.path));
        new Handler(Looper.getMainLooper()).post(() -> r.listener.onDataChange(snapshot));
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Copy-on-write: snapshots keep the nodes they were given. Empty maps do not exist in the tree. */
    private static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = new TreeMap<>();
        if (node instanceof Map) map.putAll((Map<String, ?>) node);
        Object child = setAt(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** A Map or JSONObject of Strings, whole numbers and nested maps -> the tree's form. */
    static Object normalize(Object value) {
        if (value instanceof String) return value;
        if (value instanceof Number) return ((Number) value).longValue();
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), normalize(e.getValue()));
        } else {
            JSONObject json = (JSONObject) value;
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, normalize(json.opt(key)));
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static Object readSeed(String file) {
        if (file == null) return null;
        try {
            return normalize(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Cannot read the seed file " + file, e);
        }
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
