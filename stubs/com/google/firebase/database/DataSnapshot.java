// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): the value at a path
// at one moment. getValue(Class) maps a map onto a class through its no-argument constructor and its fields by
// name, turning numbers into the Long or Integer that a field takes.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    // A sorted map, a leaf, or null when nothing is there.
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    /** Children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Object child : ((Map<String, Object>) node).values()) children.add(new DataSnapshot(child));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return (T) convert(node, valueType);
    }

    private static Object convert(Object node, Class<?> type) {
        if (node instanceof Number) {
            Number n = (Number) node;
            return type == Long.class || type == long.class ? (Object) n.longValue() : (Object) n.intValue();
        }
        if (!(node instanceof Map)) return node;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object result = constructor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                // Keys without a field are skipped, as the real client only warns about them.
                Field field;
                try {
                    field = type.getDeclaredField(e.getKey());
                } catch (NoSuchFieldException missing) {
                    continue;
                }
                field.setAccessible(true);
                field.set(result, convert(e.getValue(), field.getType()));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot build " + type.getName(), e);
        }
    }
}
