// Stand-in for Firebase Realtime Database (com.google.firebase.database), which cannot be had here.
// It serves the JSON tree of a local file (see FirebaseDatabase): a query reads the node at its
// path, keeps the children whose orderByChild key equals the equalTo value, and answers at once.
// Only the members the app calls.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class Query {
    final String path;
    final String orderKey;
    final String equalValue;

    Query(String path, String orderKey, String equalValue) {
        this.path = path;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, equalValue);
    }

    public Query equalTo(String value) {
        return new Query(path, orderKey, value);
    }

    public Task<DataSnapshot> get() {
        Object node = FirebaseDatabase.getInstance().readTree();
        if (path != null) {
            for (String part : path.split("/")) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
        }
        if (orderKey != null && equalValue != null && node instanceof JSONObject) {
            JSONObject all = (JSONObject) node;
            JSONObject kept = new JSONObject();
            for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object child = all.opt(key);
                if (child instanceof JSONObject && equalValue.equals(String.valueOf(((JSONObject) child).opt(orderKey)))) {
                    try {
                        kept.put(key, child);
                    } catch (JSONException e) {
                        throw new DatabaseException(e.getMessage(), e);
                    }
                }
            }
            node = kept;
        }
        return Tasks.forResult(new DataSnapshot(path, node));
    }
}
