package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI's FirebaseRecyclerAdapter, which Maven Central does not serve: between
 * startListening and stopListening it holds one item per child of the query, in the query's order,
 * mapped onto the options' class, and rebuilds the list on every change.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements ValueEventListener {
    private final FirebaseRecyclerOptions<T> options;
    private final List<T> items = new ArrayList<>();

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        options.query.addValueEventListener(this);
    }

    public void stopListening() {
        options.query.removeEventListener(this);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        items.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            items.add(child.getValue(options.modelClass));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, items.get(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
