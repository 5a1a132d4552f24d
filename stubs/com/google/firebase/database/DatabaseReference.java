// Stand-in for Firebase Realtime Database (com.google.firebase.database), which cannot be had here.
// A reference is a path into the JSON tree that FirebaseDatabase serves. Only the members the app
// calls.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path, null, null);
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
