// Stand-in for Firebase Realtime Database (com.google.firebase.database), which cannot be had here.
// It serves no remote data: every query answers at once with an empty snapshot. Only the members
// the app calls.
package com.google.firebase.database;

import java.util.Collections;

public final class DataSnapshot {
    private final String path;

    DataSnapshot(String path) {
        this.path = path;
    }

    public boolean exists() {
        return false;
    }

    public String getKey() {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public long getChildrenCount() {
        return 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        return Collections.emptyList();
    }

    public Object getValue() {
        return null;
    }

    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
