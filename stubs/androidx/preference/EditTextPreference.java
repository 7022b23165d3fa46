// Stand-in for AndroidX Preference's EditTextPreference (served only as an AAR): a string setting edited in a dialog's EditText (see PreferenceFragmentCompat.onDisplayPreferenceDialog) and stored under its key.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

public class EditTextPreference extends Preference {

    /** Runs on the dialog's EditText before it is shown. */
    public interface OnBindEditTextListener {
        void onBindEditText(EditText editText);
    }

    /** The bind listener (setOnBindEditTextListener). */
    public OnBindEditTextListener V;

    public EditTextPreference(Context context) {
        super(context);
    }

    /** The stored text, or the XML default when nothing is stored. */
    public String getText() {
        return m_2 == null ? defaultValue : sharedPreferences().getString(m_2, defaultValue);
    }

    /** Stores the text under the key (listeners on the SharedPreferences are told). */
    public void setText(String text) {
        if (m_2 != null) {
            sharedPreferences().edit().putString(m_2, text).apply();
        }
    }

    /** As the library does on inflation: a key not stored yet gets the XML default value. */
    void storeDefault() {
        if (m_2 != null && defaultValue != null && !sharedPreferences().contains(m_2)) {
            setText(defaultValue);
        }
    }

    private SharedPreferences sharedPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }
}
