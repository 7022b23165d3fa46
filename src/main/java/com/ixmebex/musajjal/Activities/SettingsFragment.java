/*
 * Settings screen fragment that loads its whole preference tree from the settings_preferences XML
 * resource.
 */
package com.ixmebex.musajjal.Activities;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.preference.PreferenceFragmentCompat;

import com.ixmebex.musajjal.R;

/**
 * Root settings screen. Its "point_deductions" preference names PointDeductionsFragment, which
 * the host opens through onPreferenceStartFragment.
 */
@Keep
public class SettingsFragment extends PreferenceFragmentCompat {

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey is ignored, so the whole XML is loaded even when the host asks for a sub-screen.
        addPreferencesFromResource(R.xml.settings_preferences);
    }
}
