// Stand-in for Firebase Auth's user implementation (short name j0, extends FirebaseUser): a local user whose c_5.d is
// the display name.
package c.f.d.l.k0;

import com.google.firebase.auth.FirebaseUser;

public class j0 extends FirebaseUser {

    /** The user's profile. */
    public final Info c_5;

    public j0(String providerId, String displayName) {
        c_5 = new Info(providerId, displayName);
    }

    public static class Info {
        /** The display name. */
        public final String d;

        public Info(String providerId, String displayName) {
            this.d = displayName;
        }
    }
}
