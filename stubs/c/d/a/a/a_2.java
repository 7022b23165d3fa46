// Stand-in for FirebaseUI Auth's AuthMethodPickerLayout (short name a_2): b is the sign-in screen's layout id, d maps
// provider ids to the ids of the buttons in it.
package c.d.a.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    static final String EXTRA_LAYOUT = "c.d.a.a.a_2.layout";
    static final String EXTRA_BUTTONS = "c.d.a.a.a_2.buttons";

    /** The layout id. */
    public int b;
    /** Provider id to button id. */
    public Map<String, Integer> d;

    /** Reads the layout from the extras a sign-in intent carries; null gives an empty one. */
    @SuppressWarnings("unchecked")
    public a_2(Bundle extras) {
        if (extras != null) {
            b = extras.getInt(EXTRA_LAYOUT);
            d = (Map<String, Integer>) extras.getSerializable(EXTRA_BUTTONS);
        }
    }

    /** Writes the layout into the extras of a sign-in intent. */
    public void writeTo(Bundle extras) {
        extras.putInt(EXTRA_LAYOUT, b);
        extras.putSerializable(EXTRA_BUTTONS, new HashMap<>(d));
    }
}
