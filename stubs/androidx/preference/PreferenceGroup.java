// Stand-in for AndroidX Preference's PreferenceGroup (served only as an AAR): a preference that holds others.
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists children in add order and draws them as rows of a LinearLayout; adding one preference
 * twice lists it twice, unlike the library.
 */
public class PreferenceGroup extends Preference {
    final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public boolean addPreference(Preference preference) {
        children.add(preference);
        return true;
    }

    /** A group's title (if any) heads its children's rows. */
    @Override
    void addRows(PreferenceFragmentCompat fragment, LinearLayout list) {
        if (title != null && title.length() > 0) {
            list.addView(header(context, title, dp(16), dp(16)));
        }
        for (Preference child : children) {
            child.addRows(fragment, list);
        }
    }

    @Override
    void unbindRows() {
        for (Preference child : children) {
            child.unbindRows();
        }
    }

    @Override
    Preference find(CharSequence key) {
        Preference self = super.find(key);
        if (self != null) {
            return self;
        }
        for (Preference child : children) {
            Preference found = child.find(key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
