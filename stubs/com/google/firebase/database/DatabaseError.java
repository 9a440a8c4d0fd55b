// Stand-in for Firebase's DatabaseError. The file-backed tree never cancels a listener.
package com.google.firebase.database;

/**
 * Unlike Firebase's DatabaseError, this carries no code or message.
 */
public class DatabaseError {
}
