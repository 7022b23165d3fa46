// Stand-in for AndroidX Preference's PreferenceFragmentCompat (served only as an AAR): inflates preference XML into rows; a row press edits or opens the preference.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public abstract class PreferenceFragmentCompat extends Fragment {

    public interface OnPreferenceStartFragmentCallback {
        boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref);
    }

    private PreferenceScreen preferenceScreen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root key is always null here; the library passes the string stored under its
        // PREFERENCE_ROOT argument.
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // Rows are plain views in a LinearLayout inside a ScrollView; the library shows
        // preferences in a RecyclerView.
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        if (preferenceScreen != null) {
            preferenceScreen.addRows(this, list);
        }
        return scroll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (preferenceScreen != null) {
            preferenceScreen.unbindRows();
        }
    }

    /** Inflates the preference XML; its preferences join the screen (made by the first call). */
    public void addPreferencesFromResource(int preferencesResId) {
        Context context = requireContext();
        XmlResourceParser parser = context.getResources().getXml(preferencesResId);
        List<Preference> inflated = new ArrayList<>();
        try {
            Deque<Preference> stack = new ArrayDeque<>();
            boolean root = true;
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    name = name.substring(name.lastIndexOf('.') + 1);
                    Preference parent = stack.peek();
                    Preference preference;
                    if (root) {
                        if (preferenceScreen == null) {
                            preferenceScreen = new PreferenceScreen(context);
                            preferenceScreen.readAttributes(context.getResources(), parser);
                        }
                        preference = preferenceScreen;
                        root = false;
                    } else if ("extra".equals(name)) {
                        // <extra android:name=".." android:value=".."/> goes into the enclosing preference's extras.
                        String extraName = null;
                        CharSequence extraValue = null;
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if ("name".equals(parser.getAttributeName(i))) {
                                extraName = String.valueOf(Preference.attributeText(context.getResources(), parser, i));
                            } else if ("value".equals(parser.getAttributeName(i))) {
                                extraValue = Preference.attributeText(context.getResources(), parser, i);
                            }
                        }
                        if (parent != null && extraName != null) {
                            parent.getExtras().putCharSequence(extraName, extraValue);
                        }
                        preference = parent;
                    } else {
                        switch (name) {
                            case "PreferenceScreen":
                                preference = new PreferenceScreen(context);
                                break;
                            case "PreferenceCategory":
                                preference = new PreferenceCategory(context);
                                break;
                            case "EditTextPreference":
                                preference = new EditTextPreference(context);
                                break;
                            // Any other tag becomes a plain Preference here, including a custom
                            // subclass, a SwitchPreferenceCompat, a ListPreference or an intent
                            // tag; the library's inflater creates the named class and turns intent
                            // into the parent's intent.
                            default:
                                preference = new Preference(context);
                                break;
                        }
                        preference.readAttributes(context.getResources(), parser);
                        if (parent instanceof PreferenceGroup) {
                            ((PreferenceGroup) parent).addPreference(preference);
                        }
                        inflated.add(preference);
                    }
                    stack.push(preference);
                } else if (type == XmlPullParser.END_TAG) {
                    stack.pop();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("Cannot inflate preferences " + preferencesResId, e);
        } finally {
            parser.close();
        }
        for (Preference preference : inflated) {
            if (preference instanceof EditTextPreference) {
                ((EditTextPreference) preference).storeDefault();
            }
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    /** The preference with this key, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        return preferenceScreen == null ? null : (T) preferenceScreen.find(key);
    }

    /** A row was pressed: edit dialogs open, then a preference naming a fragment opens it. */
    void performPreferenceClick(Preference preference) {
        if (preference instanceof EditTextPreference) {
            onDisplayPreferenceDialog(preference);
        }
        onPreferenceTreeClick(preference);
    }

    /**
     * A preference with a fragment goes to the host's onPreferenceStartFragment; when the host does not take
     * it, the fragment replaces this one in its container (back stack kept).
     */
    public boolean onPreferenceTreeClick(Preference preference) {
        if (preference.getFragment() == null) {
            return false;
        }
        boolean handled = false;
        if (getActivity() instanceof OnPreferenceStartFragmentCallback) {
            handled = ((OnPreferenceStartFragmentCallback) getActivity()).onPreferenceStartFragment(this, preference);
        }
        if (!handled) {
            // This uses the activity's manager; the library uses this fragment's parent manager,
            // which differs for a nested fragment.
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.getFragmentFactory().instantiate(requireActivity().getClassLoader(), preference.getFragment());
            fragment.setArguments(preference.getExtras());
            fragment.setTargetFragment(this, 0);
            View view = getView();
            int containerId = view != null && view.getParent() instanceof View ? ((View) view.getParent()).getId() : 0;
            FragmentTransaction transaction = new BackStackRecord(fragmentManager);
            transaction.replace(containerId, fragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        return true;
    }

    /** The edit dialog of an EditTextPreference: OK stores the typed text under its key. */
    public void onDisplayPreferenceDialog(Preference preference) {
        // Any other preference type throws ClassCastException here; the library throws
        // IllegalArgumentException for types it has no dialog for.
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        Context context = requireContext();
        EditText editText = new EditText(context);
        editText.setId(android.R.id.edit);
        String text = editTextPreference.getText();
        editText.setText(text);
        if (editTextPreference.onBindEditTextListener != null) {
            editTextPreference.onBindEditTextListener.onBindEditText(editText);
        }
        editText.setSelection(editText.getText().length());
        // This is a plain AlertDialog, not a dialog fragment, so it is not restored when the
        // activity is recreated; OK stores the text without the change-listener check that the
        // library runs first.
        new AlertDialog.Builder(context)
                .setTitle(preference.getTitle())
                .setView(editText)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> editTextPreference.setText(editText.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
