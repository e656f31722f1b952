/*
 * Wraps the default SharedPreferences. Strings are written with apply, and Modal lists are turned
 * into JSON by Gson and back, with a TypeToken keeping the element type so entries come back as
 * Modal objects.
 */
package com.mibebex.a49slotto;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the entered name and age and the list of lucky-number records in the app's default
 * SharedPreferences; the list is stored as JSON.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /** Returns "" when nothing is stored under key. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /** Returns an empty list when nothing is stored under key. */
    public ArrayList<Modal> getListPlayer(String key) {
        // The "[]" default makes a missing key parse to an empty list rather than null.
        return new Gson().fromJson(preferences.getString(key, "[]"), new TypeToken<ArrayList<Modal>>() {
        }.getType());
    }

    public void putListPlayer(String key, ArrayList<Modal> list) {
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
