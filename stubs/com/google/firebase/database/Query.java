// Stand-in for Firebase's Query on the file-backed tree. Listeners are answered later on the main
// looper, as the real client does; a snapshot's children always come in key order.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class Query {
    final FirebaseDatabase database;
    final String[] path;

    Query(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByKey() {
        return new Query(database, path);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(database.read(path))));
    }

    /**
     * This stub answers only once, so later file changes never reach the listener, unlike
     * Firebase.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        database.listening.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (database.listening.contains(listener)) listener.onDataChange(new DataSnapshot(database.read(path)));
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listening.remove(listener);
    }
}
