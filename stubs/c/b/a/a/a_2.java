// Stand-in for an unidentified helper under its short generated name c.b.a.a.a_2 (not served as a jar): a(TextView) = the number the view's text holds.
package c.b.a.a;

import android.widget.TextView;

public final class a_2 {
    private a_2() {
    }

    public static double a(TextView view) {
        return Double.parseDouble(view.getText().toString());
    }
}
