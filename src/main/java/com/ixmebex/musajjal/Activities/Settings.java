/*
 * Hosts the settings screen. onCreate places a SettingsFragment in fragment_container on first
 * creation. onPreferenceStartFragment swaps in the fragment named by a tapped preference and keeps
 * the previous one on the back stack.
 */
package com.ixmebex.musajjal.Activities;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ixmebex.musajjal.R;

import java.util.Objects;

@Keep
public class Settings extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // getSupportActionBar() is null when the theme has no action bar, and requireNonNull then
        // throws.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Settings");

        if (findViewById(R.id.fragment_container) != null) {

            // After a recreation the fragment manager restores the fragment already in the
            // container, so adding a new one would stack two copies.
            if (savedInstanceState != null) {
                return;
            }

            SettingsFragment settingsFragment = new SettingsFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = new BackStackRecord(fragmentManager);
                transaction.add(R.id.fragment_container, settingsFragment);
                transaction.commit();
            } else {
                throw null;
            }


        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        Bundle args = pref.getExtras();
        // Builds the fragment from the class name set on the preference, hands it the preference's
        // extras as arguments and sets the calling fragment as its target.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), pref.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = new BackStackRecord(fragmentManager);
            transaction.replace(R.id.fragment_container, fragment, pref.getKey());
            // The preference key names the back stack entry, so Back pops to the calling fragment.
            transaction.addToBackStack(pref.getKey());
            transaction.commit();
            return true;
        }
        throw null;
    }
}
