// Stand-in for Firebase InstanceId (not served as a jar): b is the app, h the auto-init holder; o() (token sync) has
// nothing to sync without a server.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

public class FirebaseInstanceId {

    /** The app. */
    public FirebaseApp b;
    /** The auto-init holder. */
    public a_2 h;

    public FirebaseInstanceId(FirebaseApp app) {
        b = app;
        // The Subscriber here belongs to this instance alone and nothing publishes to it, so
        // handlers subscribed through h never run, unlike Firebase, where the app publishes
        // DataCollectionDefaultChange when data collection is turned on or off.
        h = new a_2(new Subscriber());
    }

    /** Starts a token sync when one is needed; with no server there is none. */
    public void o() {
    }

    /** Auto-init holder: e is the auto-init flag (null until known), d the handler waiting for the data-collection default. */
    public class a_2 {
        /** The event subscriber. */
        public Subscriber b;
        /** Handler of data-collection-default changes, null when none is subscribed. */
        public EventHandler<DataCollectionDefaultChange> d;
        /** The auto-init flag, null while it follows the data-collection default. */
        public Boolean e;

        private boolean initialized;

        public a_2(Subscriber subscriber) {
            b = subscriber;
        }

        /** Initialises once: reads the stored "auto_init" setting, or else follows data-collection-default changes. */
        public synchronized void b() {
            if (initialized) {
                return;
            }
            FirebaseApp app = FirebaseInstanceId.this.b;
            SharedPreferences preferences = app.getApplicationContext().getSharedPreferences("com.google.firebase.messaging", 0);
            if (preferences.contains("auto_init")) {
                e = preferences.getBoolean("auto_init", false);
            } else {
                d = new EventHandler<DataCollectionDefaultChange>() {
                    @Override
                    public void handle(DataCollectionDefaultChange event) {
                        o();
                    }
                };
                b.subscribe(DataCollectionDefaultChange.class, d);
            }
            initialized = true;
        }
    }
}
