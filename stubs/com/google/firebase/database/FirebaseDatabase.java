// Stand-in for Firebase Realtime Database (com.google.firebase.database), which cannot be had here.
// It serves no remote data: every query answers at once with an empty snapshot. Only the members
// the app calls.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(null);
    }
}
