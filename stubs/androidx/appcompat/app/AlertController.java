// Stand-in for AndroidX AppCompat's AlertController (served only as an AAR): only its parameter holder b_2 (AlertParams), which the b.b.k.j_2.a_2 dialog builder fills and shows.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** AlertParams: the fields a builder's caller sets before d() shows the dialog. */
    public static class b_2 {
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Negative button text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** Cancelable (true unless set otherwise). */
        public boolean m = true;
        /** Dismiss listener. */
        public DialogInterface.OnDismissListener o;
    }
}
