// Stand-in for FirebaseUI's FirebaseRecyclerAdapter (not served here): while listening, it holds the
// query's children in the query's order, mapped onto the model class, and shows them as rows.
package com.firebase.ui.database;

import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseRecyclerOptions<T> options;
    private final List<T> items = new ArrayList<>();
    private final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            items.clear();
            for (DataSnapshot child : snapshot.getChildren()) items.add(child.getValue(options.modelClass));
            // Any change reloads and redraws every row, whereas FirebaseUI notifies each inserted,
            // changed, moved or removed child.
            notifyDataSetChanged();
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void startListening() {
        options.query.addValueEventListener(listener);
    }

    public void stopListening() {
        options.query.removeEventListener(listener);
    }
}
