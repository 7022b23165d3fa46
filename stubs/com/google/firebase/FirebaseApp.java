// Stand-in for Firebase's FirebaseApp (not served as a jar): the one default app, needing no config; a_5 is the
// application context, b the app name.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    /** The application context. */
    public Context a_5;
    /** The app name. */
    public String b = "[DEFAULT]";

    private FirebaseApp() {
    }

    /** The default app, bound to the current application. */
    public static synchronized FirebaseApp c() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        Context application = ActivityThread.currentApplication();
        if (application != null) {
            instance.a_5 = application;
        }
        return instance;
    }

    /** The default app is never deleted, so there is nothing to refuse. */
    public void a() {
    }
}
