/*
 * Hosts a single fragment container switched by a bottom navigation bar. On first creation the
 * add-records fragment is placed in the container. Each later selection replaces the container's
 * content with a new instance of the add, view or settings fragment.
 */
package com.ixmebex.musajjal.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listeners.fragment.ViewAmmaRecordsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmebex.musajjal.Activities.fragments.AddAmmaRecordsFragment;
import com.ixmebex.musajjal.R;

public class AmmaRecords extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amma_records);

        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav_view);
        bottomNav.setOnNavigationItemSelectedListener(this);

        // Nothing is placed when the layout has no fragment_container. On recreation the fragment
        // manager restores the earlier fragment itself, so adding another here would stack a
        // duplicate.
        if (findViewById(R.id.fragment_container)!= null){
            if(savedInstanceState != null){
                return;
            }
            AddAmmaRecordsFragment addFragment = new AddAmmaRecordsFragment();
            FragmentManager fmanager = getSupportFragmentManager();
            // The BackStackRecord is built directly and is never added to the back stack, so Back
            // does not return to an earlier fragment.
            FragmentTransaction transaction = new BackStackRecord(fmanager);
            transaction.add(R.id.fragment_container, addFragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Stays null for any other item id, which makes loadFragment return false so the bar does
        // not mark that item as selected.
        Fragment selectedFragment = null;
        switch (item.getItemId()) {
            case R.id.navigation_addAmma_record:
                selectedFragment = new AddAmmaRecordsFragment();
                break;
            case R.id.navigation_viewAmma_record:
                selectedFragment = new ViewAmmaRecordsFragment();
                break;
            case R.id.navigation_settings:
                selectedFragment = new SettingsFragment();
                break;
        }

        return loadFragment(selectedFragment);
    }
    /**
     * Replaces the container's fragment with f and returns true. For a null f it returns false and
     * changes nothing.
     */
    private boolean loadFragment( Fragment f){
        boolean fragmentCreated = false;
        if (f != null) {
            FragmentManager fmanager = getSupportFragmentManager();
            FragmentTransaction transaction = new BackStackRecord(fmanager);
            // Replace removes whatever fragment the container holds. A fresh instance is made on
            // every tap, even when the current item is tapped again.
            transaction.replace(R.id.fragment_container,f, null);
            transaction.commit();
            fragmentCreated = true;
        }
        return  fragmentCreated;
    }

}
