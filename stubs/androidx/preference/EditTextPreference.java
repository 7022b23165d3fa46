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

    OnBindEditTextListener onBindEditTextListener;

    public EditTextPreference(Context context) {
        super(context);
    }

    public void setOnBindEditTextListener(OnBindEditTextListener listener) {
        onBindEditTextListener = listener;
    }

    /** The stored text, or the XML default when nothing is stored. */
    public String getText() {
        return key == null ? defaultValue : sharedPreferences().getString(key, defaultValue);
    }

    /** Stores the text under the key (listeners on the SharedPreferences are told). */
    public void setText(String text) {
        // With no key the text is dropped and getText keeps returning the default; the library
        // keeps the text in the preference even when nothing is persisted.
        if (key != null) {
            sharedPreferences().edit().putString(key, text).apply();
        }
    }

    /** As the library does on inflation: a key not stored yet gets the XML default value. */
    void storeDefault() {
        if (key != null && defaultValue != null && !sharedPreferences().contains(key)) {
            setText(defaultValue);
        }
    }

    private SharedPreferences sharedPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }
}
