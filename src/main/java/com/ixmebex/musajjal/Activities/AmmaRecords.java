package com.ixmebex.musajjal.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import b.b.k.k_2;
import b.m.d.x;

import app.listeners.fragment.ViewAmmaRecordsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmebex.musajjal.Activities.fragments.AddAmmaRecordsFragment;
import com.ixmebex.musajjal.R;

/**
 * Shows one fragment at a time in fragment_container, chosen from the bottom navigation.
 */
public class AmmaRecords extends k_2 implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amma_records);

        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav_view);
        bottomNav.setOnNavigationItemSelectedListener(this);

        if (findViewById(R.id.fragment_container)!= null){
            // After recreation the fragment manager restores the earlier fragment, so adding
            // another here would stack a duplicate.
            if(savedInstanceState != null){
                return;
            }
            AddAmmaRecordsFragment addFragment = new AddAmmaRecordsFragment();
            b.m.d.p fmanager = getSupportFragmentManager();
            x transaction = new b.m.d.a_2(fmanager);
            // 1: add operation
            transaction.g(R.id.fragment_container, addFragment, null, 1);
            transaction.e();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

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

        // Returns false for an unmatched item, so the bottom navigation does not mark it selected.
        return loadFragment(selectedFragment);
    }
    private boolean loadFragment( Fragment f){
        boolean fragmentCreated = false;
        if (f != null) {
            b.m.d.p fmanager = getSupportFragmentManager();
            x transaction = new b.m.d.a_2(fmanager);
            transaction.h(R.id.fragment_container,f, null);
            transaction.e();
            fragmentCreated = true;
        }
        return  fragmentCreated;
    }

}
