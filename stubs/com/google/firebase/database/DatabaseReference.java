// Stand-in for Firebase's DatabaseReference: a Query on one path of the file-backed tree.
package com.google.firebase.database;

import java.util.Arrays;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path);
    }

    public DatabaseReference child(String key) {
        // This stub neither checks the key nor splits it on '/', unlike Firebase.
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(database, childPath);
    }
}
