// Stand-in for Firebase's FirebaseApp (not served as a jar): the one default app, needing no config, bound to the
// application context.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private Context applicationContext;

    private FirebaseApp() {
    }

    /** The default app, bound to the current application. */
    public static synchronized FirebaseApp getInstance() {
        // Never throws; Firebase's getInstance throws IllegalStateException when the default app
        // was not initialized.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        Context application = ActivityThread.currentApplication();
        if (application != null) {
            instance.applicationContext = application;
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return "[DEFAULT]";
    }

    /** The default app is never deleted, so there is nothing to refuse. */
    public void checkNotDeleted() {
    }
}
