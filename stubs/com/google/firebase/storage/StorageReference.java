// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which cannot be had here.
// A path in the bucket that FirebaseStorage names; with no bucket set, asking for a download URL
// fails as for a missing object. Only the members the app calls.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public Task<Uri> getDownloadUrl() {
        String base = System.getProperty("firebase.storage.url", "");
        if (base.isEmpty()) {
            return Tasks.forException(new IllegalStateException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.parse(base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "")));
    }
}
