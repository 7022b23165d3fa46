// Stand-in for Firebase Messaging (not served as a jar): one instance per app; b is its FirebaseInstanceId.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessaging {

    private static final Map<FirebaseApp, FirebaseMessaging> instances = new HashMap<>();

    /** The app's instance id. */
    public FirebaseInstanceId b;

    private FirebaseMessaging(FirebaseApp app) {
        b = new FirebaseInstanceId(app);
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        FirebaseMessaging messaging = instances.get(app);
        if (messaging == null) {
            messaging = new FirebaseMessaging(app);
            instances.put(app, messaging);
        }
        return messaging;
    }
}
