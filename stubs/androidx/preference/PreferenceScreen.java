// Stand-in for AndroidX Preference's PreferenceScreen (served only as an AAR): the root of a preference XML; its preferences are stored in the app's default SharedPreferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

/**
 * Always reads the app's default SharedPreferences, even where the library would use a store name
 * set through its PreferenceManager.
 */
public class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context) {
        super(context);
    }

    /** The default SharedPreferences (the store PreferenceManager gives the app). */
    public SharedPreferences getSharedPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The root screen shows its children only; a nested screen shows like a category. */
    @Override
    void addRows(PreferenceFragmentCompat fragment, LinearLayout list) {
        if (fragment.getPreferenceScreen() == this) {
            for (Preference child : children) {
                child.addRows(fragment, list);
            }
        } else {
            super.addRows(fragment, list);
        }
    }
}
