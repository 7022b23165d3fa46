// Stand-in for AndroidX Preference's PreferenceCategory (served only as an AAR): a titled group of preferences.
package androidx.preference;

import android.content.Context;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context) {
        super(context);
    }
}
