package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database error. The stand-in's in-memory tree never cancels
 * a listener, so none is made.
 */
public class DatabaseError {
}
