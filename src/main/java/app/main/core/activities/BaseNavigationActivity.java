/*
 * Shared start-up for the screens that have a bottom navigation bar. Each subclass supplies its
 * layout, the menu item that stands for it, and a hook that runs on every selection. Tapping
 * another item opens the matching screen and closes this one.
 */
package app.main.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmebex.musajjal.Activities.AddRecord;
import com.ixmebex.musajjal.Activities.AddTasmeeRecords;
import com.ixmebex.musajjal.Activities.ViewRecords;
import com.ixmebex.musajjal.Activities.ViewTasmeeRecords;
import com.ixmebex.musajjal.R;

/**
 * Base of the record screens. It sets the screen's layout before the subclass looks up its views,
 * and its bottom navigation (id navigation) moves between AddRecord, ViewRecords, AddTasmeeRecords
 * and ViewTasmeeRecords with the current screen's item marked.
 */
public abstract class BaseNavigationActivity extends AppCompatActivity {

    /**
     * The layout set in onCreate must contain a BottomNavigationView with the id navigation.
     */
    public abstract int getLayoutResId();

    /**
     * Must be an item id of the navigation menu; that item is marked checked at start.
     */
    public abstract int getNavigationItemId();

    /**
     * Called first on every tap, including a tap on the current screen's own item, before any
     * screen starts.
     */
    public abstract void onNavigationItemSelected(MenuItem item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        BottomNavigationView navigationView = findViewById(R.id.navigation);
        navigationView.getMenu().findItem(getNavigationItemId()).setChecked(true);
        // A lambda, so the subclass hook (void) and the listener method (boolean) do not clash.
        navigationView.setOnNavigationItemSelectedListener(item -> {
            onNavigationItemSelected(item);
            int itemId = item.getItemId();
            // The current screen's item starts nothing.
            if (itemId == getNavigationItemId()) {
                return true;
            }
            // Ids outside the four screens leave screen null, so nothing starts and this screen
            // stays.
            Class<?> screen = null;
            if (itemId == R.id.nav_addRecords) {
                screen = AddRecord.class;
            } else if (itemId == R.id.nav_viewRecords) {
                screen = ViewRecords.class;
            } else if (itemId == R.id.nav_addTasmee) {
                screen = AddTasmeeRecords.class;
            } else if (itemId == R.id.nav_viewTasmee) {
                screen = ViewTasmeeRecords.class;
            }
            if (screen != null) {
                startActivity(new Intent(this, screen));
                // Finishing means Back from the new screen does not return here, so screens
                // replace each other rather than stack.
                finish();
            }
            return true;
        });
    }
}
