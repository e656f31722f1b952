package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database query: a place in the stand-in's in-memory tree
 * (see FirebaseDatabase), with its children ordered by a child's value and cut to the last ones.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, String orderBy, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public Query orderByChild(String key) {
        // A second call replaces the earlier order here; the SDK throws on combining orderBy
        // calls.
        return new Query(database, path, key, limit);
    }

    public Query limitToLast(int limit) {
        // Takes any limit and replaces an earlier one, with 0 or less meaning no cut; the SDK
        // throws on a limit under 1 or a second limit.
        return new Query(database, path, orderBy, limit);
    }

    /** Delivers the current value at once, then again each time it changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.stopListening(this, listener);
    }

    DataSnapshot snapshot(Object root) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        Object value = FirebaseDatabase.at(root, path);
        if (!(value instanceof Map) || (orderBy == null && limit == 0)) {
            return new DataSnapshot(key, value);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
        if (orderBy != null) {
            // Stable sort over key order: children with equal values stay in key order.
            children.sort((a, b) -> compareValues(FirebaseDatabase.at(a.getValue(), List.of(orderBy)),
                    FirebaseDatabase.at(b.getValue(), List.of(orderBy))));
        }
        if (limit > 0 && children.size() > limit) {
            children = children.subList(children.size() - limit, children.size());
        }
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            ordered.put(child.getKey(), child.getValue());
        }
        return new DataSnapshot(key, ordered.isEmpty() ? null : ordered);
    }

    /** Missing values first, then booleans, numbers, strings and objects. */
    private static int compareValues(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) return byKind;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }
}
