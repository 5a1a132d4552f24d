// Stand-in for Firebase Realtime Database (com.google.firebase.database), which cannot be had here.
// It serves no remote data: every query answers at once with an empty snapshot. Only the members
// the app calls.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {
    final String path;

    Query(String path) {
        this.path = path;
    }

    public Query orderByChild(String key) {
        return this;
    }

    public Query equalTo(String value) {
        return this;
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(path));
    }
}
