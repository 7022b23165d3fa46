// Stand-in for Firebase Auth's FirebaseUser (not served as a jar): a signed-in user with a display name.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getDisplayName();
}
