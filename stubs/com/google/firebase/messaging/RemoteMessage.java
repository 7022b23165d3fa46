// Stand-in for Firebase Messaging's RemoteMessage (not served as a jar): a message over its data Bundle;
// getNotification() is null when the data holds no "gcm.notification." keys.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Bundle bundle;

    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender ("from" in the data). */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        if (notification == null) {
            for (String key : bundle.keySet()) {
                if (key.startsWith(NOTIFICATION_PREFIX)) {
                    // Only the body is read; the other notification fields, such as the title, are
                    // not kept, unlike Firebase's Notification.
                    notification = new Notification(bundle.getString(NOTIFICATION_PREFIX + "body"));
                    break;
                }
            }
        }
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
