// Stand-in for Firebase Messaging's RemoteMessage (short name b_2): b holds the message's data; k() is its
// notification (null when the data holds no "gcm.notification." keys), whose a is the body.
package c.f.d.w;

import android.os.Bundle;

public class b_2 {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    /** The message data (e.g. "from"). */
    public Bundle b;

    private Notification notification;

    public b_2(Bundle bundle) {
        b = bundle;
    }

    /** The notification part, or null when the message has none. */
    public Notification k() {
        if (notification == null) {
            for (String key : b.keySet()) {
                if (key.startsWith(NOTIFICATION_PREFIX)) {
                    notification = new Notification(b.getString(NOTIFICATION_PREFIX + "body"));
                    break;
                }
            }
        }
        return notification;
    }

    public static class Notification {
        /** The body. */
        public final String a;

        public Notification(String body) {
            this.a = body;
        }
    }
}
