// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): one in-memory JSON
// tree (sorted maps of String/Long/Double/Boolean leaves) that references read and write. The tree starts from
// the JSON file named by the system property "firebase.database.seed" (no property: an empty tree); runs and tests
// add to it through getReference(path).setValue(..). Value listeners get a snapshot of their path when attached and
// after every write that changes it, posted to the main looper like the real client's callbacks.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Children order of the real database: 32-bit integer keys first, numerically, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private final List<Registration> registrations = new ArrayList<>();
    private Object root;
    private boolean persistenceEnabled;
    // Set by the first getReference: persistence can no longer be changed after that.
    private boolean used;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(readSeed(System.getProperty("firebase.database.seed")));
        }
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
        persistenceEnabled = isEnabled;
    }

    public synchronized DatabaseReference getReference(String path) {
        used = true;
        return new DatabaseReference(this, segments(path));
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

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener == listener && r.path.equals(path)) {
                r.active = false;
                it.remove();
            }
        }
    }

    private void deliver(Registration r) {
        DataSnapshot snapshot = new DataSnapshot(r.path.isEmpty() ? null : r.path.get(r.path.size() - 1), nodeAt(root, r.path));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (r.active) r.listener.onDataChange(snapshot);
        });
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
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) map.putAll((Map<String, ?>) node);
        Object child = setAt(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String s : Objects.requireNonNull(path, "path").split("/")) {
            if (s.isEmpty()) continue;
            if (s.matches(".*[.#$\\[\\]].*") && !s.equals(".info")) {
                throw new DatabaseException("Invalid path: " + path);
            }
            result.add(s);
        }
        return result;
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) return null;
        long v = Long.parseLong(key);
        return v == (int) v ? (int) v : null;
    }

    /** Any value setValue accepts -> the tree's form: sorted maps, String, Long, Double, Boolean; null = nothing. */
    static Object normalize(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (value instanceof Double || value instanceof Float) {
                return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
            }
            return ((Number) value).longValue();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) put(map, String.valueOf(e.getKey()), e.getValue());
        } else if (value instanceof List || value instanceof Object[]) {
            List<?> list = value instanceof List ? (List<?>) value : Arrays.asList((Object[]) value);
            for (int i = 0; i < list.size(); i++) put(map, Integer.toString(i), list.get(i));
        } else if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                put(map, key, json.opt(key));
            }
        } else if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            for (int i = 0; i < json.length(); i++) put(map, Integer.toString(i), json.opt(i));
        } else {
            // A POJO: its instance fields by name, superclasses included.
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    try {
                        if (!map.containsKey(f.getName())) put(map, f.getName(), f.get(value));
                    } catch (IllegalAccessException e) {
                        throw new DatabaseException("Cannot read field " + f.getName(), e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object node = normalize(value);
        if (node != null) map.put(key, node);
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
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
