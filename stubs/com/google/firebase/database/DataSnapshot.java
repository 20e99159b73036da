// Stand-in for the Firebase Realtime Database client (a server that cannot be had here): the value at a path
// at one moment. getValue() gives plain Maps/Lists/Strings/Longs/Doubles/Booleans; getValue(Class) maps a map onto
// a class through its no-argument constructor and its fields by name.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    // A sorted map, a leaf, or null when nothing is there.
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return key;
    }

    /** Children in key order (integer keys numerically first). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public Object getValue() {
        return plain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return (T) convert(node, valueType, key);
    }

    /** Maps whose keys are 0..n-1 (with fewer than half missing) come out as Lists, as in the real client. */
    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        int max = -1;
        for (String k : map.keySet()) {
            if (!k.matches("0|[1-9][0-9]{0,8}")) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, Integer.parseInt(k));
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(map.get(Integer.toString(i))));
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) result.put(e.getKey(), plain(e.getValue()));
        return result;
    }

    private static Object convert(Object node, Class<?> type, String where) {
        if (node == null) return null;
        if (type == Object.class) return plain(node);
        if (type == String.class && node instanceof String) return node;
        if ((type == Boolean.class || type == boolean.class) && node instanceof Boolean) return node;
        if (node instanceof Number) {
            Number n = (Number) node;
            if (type == Long.class || type == long.class) return n.longValue();
            if (type == Integer.class || type == int.class) return n.intValue();
            if (type == Double.class || type == double.class) return n.doubleValue();
            if (type == Float.class || type == float.class) return n.floatValue();
            if (type == Short.class || type == short.class) return n.shortValue();
            if (type == Byte.class || type == byte.class) return n.byteValue();
            if (type == Number.class) return n;
        }
        if (type.isEnum() && node instanceof String) return Enum.valueOf((Class) type, (String) node);
        if ((type == Map.class || type == HashMap.class) && node instanceof Map) return plain(node);
        if (type == List.class && node instanceof Map && plain(node) instanceof List) return plain(node);
        if (!(node instanceof Map) || type.isPrimitive() || type.getName().startsWith("java.")) {
            throw new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to "
                    + type.getName() + " at " + where);
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object result = constructor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                Field field = field(type, e.getKey());
                // Keys without a field are skipped, as the real client only warns about them.
                if (field == null) continue;
                field.setAccessible(true);
                field.set(result, convert(e.getValue(), field.getType(), e.getKey()));
            }
            return result;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot build " + type.getName(), e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) return f;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + plain(node) + " }";
    }
}
