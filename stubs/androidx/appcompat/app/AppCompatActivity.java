// Stand-in for AndroidX AppCompat's AppCompatActivity (served only as an AAR): a framework Activity that is a LifecycleOwner and ViewModelStoreOwner, hosts support fragments and gives a support action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;

/**
 * Extends the framework Activity directly, where AppCompat's class extends FragmentActivity and
 * ComponentActivity.
 */
public class AppCompatActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private static final String FRAGMENTS_KEY = "androidx.fragment.app.added";

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private ViewModelStore viewModelStore;
    private ActionBar supportActionBar;
    private ArrayList<Bundle> fragmentsToRestore;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    /** Never null: the title it sets goes to the framework action bar and the window. */
    public ActionBar getSupportActionBar() {
        // AppCompat returns null when the theme has no action bar; this stub always makes one.
        if (supportActionBar == null) {
            supportActionBar = new ActionBar(this);
        }
        return supportActionBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fragmentsToRestore = savedInstanceState.getParcelableArrayList(FRAGMENTS_KEY);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        fragmentManager.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fragments that were shown before a recreation come back once the subclass has set its layout.
        if (fragmentsToRestore != null) {
            fragmentManager.restore(fragmentsToRestore);
            fragmentsToRestore = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        fragmentManager.dispatchState(Fragment.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        fragmentManager.dispatchState(Fragment.RESUMED);
    }

    @Override
    public void onPause() {
        fragmentManager.dispatchState(Fragment.STARTED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        fragmentManager.dispatchState(Fragment.CREATED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        fragmentManager.dispatchDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(FRAGMENTS_KEY, fragmentManager.saveAdded());
    }

    /** Pops the fragment back stack first; leaves the screen only when it is empty. */
    @Override
    public void onBackPressed() {
        if (fragmentManager.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    /** The options menu holds the activity's items and those of fragments that setHasOptionsMenu(true). */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            show |= fragmentManager.dispatchCreateOptionsMenu(menu, getMenuInflater());
        }
        return show;
    }

    /** An item the activity's onOptionsItemSelected leaves unhandled goes on to the fragments. */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        return featureId == Window.FEATURE_OPTIONS_PANEL && fragmentManager.dispatchOptionsItemSelected(item);
    }
}
