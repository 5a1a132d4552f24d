// Stand-in for Firebase Realtime Database (com.google.firebase.database), which cannot be had here.
// A snapshot of one node of the JSON tree that FirebaseDatabase serves; getValue(Class) fills a
// model class made with its no-argument constructor, field by field from the node's keys. Only the
// members the app calls.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataSnapshot {
    private final String path;
    private final Object node;

    DataSnapshot(String path, Object node) {
        this.path = path;
        this.node = node == JSONObject.NULL ? null : node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public long getChildrenCount() {
        return node instanceof JSONObject ? ((JSONObject) node).length() : node instanceof JSONArray ? ((JSONArray) node).length() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        String prefix = path == null ? "" : path + "/";
        if (node instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.add(new DataSnapshot(prefix + key, ((JSONObject) node).opt(key)));
            }
        } else if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) {
                children.add(new DataSnapshot(prefix + i, ((JSONArray) node).opt(i)));
            }
        }
        return children;
    }

    /**
     * Gives the raw org.json node (JSONObject, JSONArray or boxed value) in this stub, where
     * Firebase gives Map, List, Long, Double, Boolean or String.
     */
    public Object getValue() {
        return node;
    }

    public <T> T getValue(Class<T> valueType) {
        if (!(node instanceof JSONObject)) {
            return valueType.isInstance(node) ? valueType.cast(node) : null;
        }
        JSONObject json = (JSONObject) node;
        try {
            T value = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                    continue;
                }
                // Private fields are written here too, whereas Firebase maps only public fields
                // and setters.
                field.setAccessible(true);
                Object item = json.opt(field.getName());
                Class<?> type = field.getType();
                if (item == JSONObject.NULL) {
                    field.set(value, null);
                } else if (type == int.class || type == Integer.class) {
                    field.set(value, ((Number) item).intValue());
                } else if (type == long.class || type == Long.class) {
                    field.set(value, ((Number) item).longValue());
                } else if (type == double.class || type == Double.class) {
                    field.set(value, ((Number) item).doubleValue());
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(value, item);
                } else if (List.class.isAssignableFrom(type)) {
                    List<Object> list = new ArrayList<>();
                    for (DataSnapshot child : new DataSnapshot(null, item).getChildren()) {
                        list.add(child.node);
                    }
                    field.set(value, list);
                } else {
                    // A number bound for a String field becomes its text in this stub; Firebase
                    // throws a DatabaseException instead.
                    field.set(value, type == String.class ? String.valueOf(item) : item);
                }
            }
            return value;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new DatabaseException("Can't convert " + path + " to " + valueType.getName(), e);
        }
    }
}
