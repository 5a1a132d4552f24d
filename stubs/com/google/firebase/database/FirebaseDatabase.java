// Stand-in for Firebase Realtime Database (com.google.firebase.database), which cannot be had here.
// It serves the JSON tree of the local file that the setting firebase.database.file (a system
// property) names, read again for each query; with no such file the tree is empty. Only the
// members the app calls.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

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

    JSONObject readTree() {
        String file = System.getProperty("firebase.database.file", "");
        if (file.isEmpty() || !Files.isRegularFile(Paths.get(file))) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Can't read " + file, e);
        }
    }
}
