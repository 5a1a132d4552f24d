// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which cannot be had here.
// The bucket is the local HTTP address that the setting firebase.storage.url (a system property)
// names; a file's download URL is that address with the file's path. Only the members the app
// calls.
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
