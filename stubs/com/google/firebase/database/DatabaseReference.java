package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database reference: a path in the stand-in's in-memory tree
 * (see FirebaseDatabase). Runs and tests put data in through setValue, as the admin would.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // No key is checked here; the SDK throws on '.', '#', '$', '[' or ']'.
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) childPath.add(key);
        }
        return new DatabaseReference(database, childPath);
    }

    /** Writes a string, a number, a boolean or a Map subtree here; null removes what is here. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
