// Stand-in for AndroidX Fragment's Fragment (served only as an AAR): a piece of a screen hosted by an AppCompatActivity; its FragmentManager moves it through the host's states and puts its view in its container.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    /** States, shared with the host activity: not created, created, started, resumed. */
    public static final int INITIALIZING = 0;
    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int RESUMED = 3;

    int state = INITIALIZING;
    AppCompatActivity host;
    FragmentManager manager;
    int containerId;
    String tag;
    boolean added;
    private View view;
    private boolean viewCreated;
    private boolean hasOptionsMenu;
    private Bundle arguments;
    private Fragment targetFragment;
    private int targetRequestCode;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewLifecycleOwner viewLifecycleOwner;
    private ViewModelStore viewModelStore;

    public Fragment() {
    }

    // ----- callbacks (overridable) -----

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    // ----- members the screens call -----

    /** When true, the host's options menu holds this fragment's items and passes it their presses. */
    public void setHasOptionsMenu(boolean hasMenu) {
        if (hasOptionsMenu != hasMenu) {
            hasOptionsMenu = hasMenu;
            if (added && host != null) {
                host.invalidateOptionsMenu();
            }
        }
    }

    boolean hasOptionsMenu() {
        return hasOptionsMenu;
    }

    public AppCompatActivity getActivity() {
        return host;
    }

    public AppCompatActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** The lifecycle of this fragment's view: created after onViewCreated, destroyed with the view. */
    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        targetFragment = fragment;
        targetRequestCode = requestCode;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            // AppCompat keeps this store across a configuration change; this stub clears it on
            // every destroy.
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    // ----- state moves (driven by FragmentManager) -----

    void performCreate(AppCompatActivity activity, FragmentManager fragmentManager) {
        host = activity;
        manager = fragmentManager;
        // AppCompat calls onAttach first and passes any saved state; this stub has no onAttach and
        // always passes null.
        onCreate(null);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        state = CREATED;
    }

    /** Creates the view into the container; false while the container cannot be found yet. */
    boolean performCreateView() {
        if (viewCreated) {
            return true;
        }
        ViewGroup container = null;
        if (containerId != 0) {
            View found = host.findViewById(containerId);
            if (!(found instanceof ViewGroup)) {
                // AppCompat throws IllegalArgumentException when the container id finds no view;
                // this stub returns false and creates nothing.
                return false;
            }
            container = (ViewGroup) found;
        }
        viewCreated = true;
        viewLifecycleOwner = new ViewLifecycleOwner();
        View created = onCreateView(host.getLayoutInflater(), container, null);
        if (created == null) {
            viewLifecycleOwner = null;
            return true;
        }
        view = created;
        if (container != null && created.getParent() == null) {
            container.addView(created);
        }
        onViewCreated(created, null);
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        return true;
    }

    void performStart() {
        onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        state = STARTED;
    }

    void performResume() {
        onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        state = RESUMED;
    }

    void performPause() {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
        state = STARTED;
    }

    void performStop() {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
        state = CREATED;
    }

    void performDestroyView() {
        if (!viewCreated) {
            return;
        }
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        onDestroyView();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        view = null;
        viewLifecycleOwner = null;
        viewCreated = false;
    }

    void performDestroy() {
        performDestroyView();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        if (viewModelStore != null) {
            viewModelStore.clear();
        }
        host = null;
        manager = null;
        state = INITIALIZING;
    }

    private final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
