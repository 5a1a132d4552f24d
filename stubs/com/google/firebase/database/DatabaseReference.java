// Stand-in for Firebase Realtime Database (com.google.firebase.database), which cannot be had here.
// It serves no remote data: every query answers at once with an empty snapshot. Only the members
// the app calls.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path == null ? pathString : path + "/" + pathString);
    }

    public String getKey() {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }
}
