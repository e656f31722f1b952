package com.google.firebase.database;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database client. The database server can't be had here, so
 * this is a small working replacement on this machine: one in-memory JSON tree per process. Its
 * inner nodes are maps from key to child, its leaves strings, numbers and booleans. A write
 * replaces the maps along its path with new ones, so the tree as it stood before stays whole and
 * each listener is told only when the value at its own place changed.
 */
public class FirebaseDatabase {
    /** Keys that are 32-bit integers come first, in numeric order, then the others as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.compareTo(b);
        }
    };

    private static FirebaseDatabase instance;
    private Object root;
    private final List<SimpleEntry<Query, ValueEventListener>> listeners = new ArrayList<>();

    /**
     * Needs no FirebaseApp to be set up, unlike the SDK, which throws when the default app is not
     * initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        listeners.add(new SimpleEntry<>(query, listener));
        // Delivers the current value before listen returns, on the caller's thread; the SDK
        // delivers it later on the main thread.
        listener.onDataChange(query.snapshot(root));
    }

    synchronized void stopListening(Query query, ValueEventListener listener) {
        listeners.removeIf(l -> l.getValue() == listener && l.getKey().path.equals(query.path));
    }

    synchronized void write(List<String> path, Object value) {
        Object before = root;
        root = with(root, path, 0, tree(value));
        // Listeners are told synchronously within setValue, on the writer's thread; the SDK raises
        // these events later on the main thread.
        for (SimpleEntry<Query, ValueEventListener> l : new ArrayList<>(listeners)) {
            Query query = l.getKey();
            if (!Objects.equals(at(before, query.path), at(root, query.path))) {
                l.getValue().onDataChange(query.snapshot(root));
            }
        }
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** A copy of node with value at path; empty maps are dropped, as the database keeps none. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(depth);
        Object child = with(copy.get(key), path, depth + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    private static Object tree(Object value) {
        if (!(value instanceof Map)) return value;
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = tree(e.getValue());
            if (child != null) node.put(String.valueOf(e.getKey()), child);
        }
        return node.isEmpty() ? null : node;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
