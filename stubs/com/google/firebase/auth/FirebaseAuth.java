// Stand-in for Firebase Auth's FirebaseAuth (not served as a jar): one shared instance that starts signed out;
// getCurrentUser() is the signed-in user. No key, account or network: signing in signs in this process's local user.
package com.google.firebase.auth;

public class FirebaseAuth {

    /** Display name of the local user. */
    public static final String LOCAL_USER_NAME = "Local user";

    private static FirebaseAuth instance;

    /** The signed-in user, null when signed out. */
    private FirebaseUser currentUser;

    /** This process's local user, made at its first sign-in (null until then). */
    public FirebaseUser localUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs the local user in with the given provider and returns true when this sign-in made the user (a new user).
     */
    public synchronized boolean signInLocalUser(String providerId) {
        boolean newUser = localUser == null;
        if (newUser) {
            localUser = new FirebaseUser() {
                @Override
                public String getDisplayName() {
                    return LOCAL_USER_NAME;
                }
            };
        }
        currentUser = localUser;
        return newUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
