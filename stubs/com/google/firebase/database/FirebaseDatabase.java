// Stand-in for Firebase Realtime Database (a server that can't be had here): a read-only database
// whose whole tree is read, at each read, from the JSON file (Firebase's export form) that the
// system property "firebase.database.file" names. With no such property or file, it is empty.
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Set<ValueEventListener> listening = new HashSet<>();

    public static synchronized FirebaseDatabase getInstance() {
        // This stub needs no initialized FirebaseApp, unlike Firebase, which throws without one.
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** The tree is a local file, so it is always there offline: nothing more to turn on. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    Object read(String[] path) {
        String file = System.getProperty("firebase.database.file");
        Object node = new JSONObject();
        try {
            if (file != null && Files.exists(Paths.get(file)))
                node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
        for (String key : path) node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        return node;
    }
}
