// Stand-in for AndroidX AppCompat's AlertDialog under its short generated name b.b.k.j_2: only its Builder a_2, which shows a framework AlertDialog built from the AlertController.b_2 params.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class j_2 {

    /** AlertDialog.Builder: fill {@link #a}, then d() creates and shows the dialog. */
    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** show(): builds the dialog from the params and shows it. */
        public AlertDialog d() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (a.f != null) {
                builder.setTitle(a.f);
            }
            if (a.h != null) {
                builder.setMessage(a.h);
            }
            if (a.i != null) {
                builder.setPositiveButton(a.i, a.j);
            }
            if (a.k != null) {
                builder.setNegativeButton(a.k, a.l);
            }
            builder.setCancelable(a.m);
            if (a.o != null) {
                builder.setOnDismissListener(a.o);
            }
            return builder.show();
        }
    }
}
