// Stand-in for Firebase Auth's FirebaseAuth (not served as a jar): one shared instance that starts signed out; f is the
// current user. No key, account or network: signing in signs in this process's local user.
package com.google.firebase.auth;

import c.f.d.l.k0.j0;

public class FirebaseAuth {

    /** Display name of the local user. */
    public static final String LOCAL_USER_NAME = "Local user";

    private static FirebaseAuth instance;

    /** The signed-in user, null when signed out. */
    public FirebaseUser f;

    /** This process's local user, made at its first sign-in (null until then). */
    public j0 localUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Signs the local user in with the given provider and returns true when this sign-in made the user (a new user).
     */
    public synchronized boolean signInLocalUser(String providerId) {
        boolean newUser = localUser == null;
        if (newUser) {
            localUser = new j0(providerId, LOCAL_USER_NAME);
        }
        f = localUser;
        return newUser;
    }

    public synchronized void signOut() {
        f = null;
    }
}
