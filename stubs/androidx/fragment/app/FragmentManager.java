// Stand-in for AndroidX Fragment's FragmentManager (served only as an AAR): runs transactions, moves fragments with the host's state, keeps the back stack and menus.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final AppCompatActivity host;
    private final List<Fragment> added = new ArrayList<>();
    private final List<BackStackRecord> backStack = new ArrayList<>();
    private final FragmentFactory factory = new FragmentFactory();
    private int hostState = Fragment.INITIALIZING;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
    }

    public FragmentFactory getFragmentFactory() {
        return factory;
    }

    /** The fragments now added, in the order they were added. */
    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    /** Undoes the last transaction put on the back stack; false when the stack is empty. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) {
            return false;
        }
        BackStackRecord record = backStack.remove(backStack.size() - 1);
        for (int i = record.ops.size() - 1; i >= 0; i--) {
            BackStackRecord.Op op = record.ops.get(i);
            removeFragment(op.fragment, false);
            for (Fragment old : op.removed) {
                addFragment(old);
            }
        }
        return true;
    }

    // ----- host side -----

    /** Moves every added fragment to the host's new state. */
    public void dispatchState(int state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, state);
        }
    }

    /** The host is being destroyed: so are its fragments, shown or kept on the back stack. */
    public void dispatchDestroy() {
        dispatchState(Fragment.INITIALIZING);
        for (BackStackRecord record : backStack) {
            for (BackStackRecord.Op op : record.ops) {
                for (Fragment old : op.removed) {
                    moveToState(old, Fragment.INITIALIZING);
                }
            }
        }
        backStack.clear();
        added.clear();
    }

    /**
     * Only hasOptionsMenu and the state are checked here; the library also skips hidden fragments
     * and those whose menu visibility was turned off with setMenuVisibility(false).
     */
    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.hasOptionsMenu() && fragment.state >= Fragment.CREATED) {
                show = true;
                fragment.onCreateOptionsMenu(menu, inflater);
            }
        }
        return show;
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.hasOptionsMenu() && fragment.state >= Fragment.CREATED
                    && fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    /** What a recreated host needs to show the same fragments again. */
    public ArrayList<Bundle> saveAdded() {
        ArrayList<Bundle> saved = new ArrayList<>();
        for (Fragment fragment : added) {
            Bundle state = new Bundle();
            state.putString("class", fragment.getClass().getName());
            state.putInt("container", fragment.containerId);
            state.putString("tag", fragment.tag);
            state.putBundle("arguments", fragment.getArguments());
            saved.add(state);
        }
        return saved;
    }

    /**
     * Restored fragments get no saved instance state, and none is put back on the back stack,
     * unlike in the library.
     */
    public void restore(List<Bundle> saved) {
        for (Bundle state : saved) {
            Fragment fragment = factory.instantiate(host.getClassLoader(), state.getString("class"));
            fragment.setArguments(state.getBundle("arguments"));
            fragment.containerId = state.getInt("container");
            fragment.tag = state.getString("tag");
            addFragment(fragment);
        }
    }

    // ----- transactions -----

    int execute(BackStackRecord record) {
        for (BackStackRecord.Op op : record.ops) {
            if (op.command == FragmentTransaction.OP_REPLACE) {
                for (Fragment old : new ArrayList<>(added)) {
                    if (old != op.fragment && old.containerId == op.fragment.containerId) {
                        removeFragment(old, record.addToBackStack);
                        op.removed.add(old);
                    }
                }
            }
            addFragment(op.fragment);
        }
        if (record.addToBackStack) {
            backStack.add(record);
            return backStack.size() - 1;
        }
        return -1;
    }

    private void addFragment(Fragment fragment) {
        if (!added.contains(fragment)) {
            added.add(fragment);
        }
        fragment.added = true;
        moveToState(fragment, hostState);
        if (fragment.hasOptionsMenu()) {
            host.invalidateOptionsMenu();
        }
    }

    /** Takes the fragment off the screen; one kept for the back stack stays created without a view. */
    private void removeFragment(Fragment fragment, boolean keep) {
        added.remove(fragment);
        fragment.added = false;
        if (keep) {
            moveToState(fragment, Fragment.CREATED);
            fragment.performDestroyView();
        } else {
            moveToState(fragment, Fragment.INITIALIZING);
        }
        if (fragment.hasOptionsMenu()) {
            host.invalidateOptionsMenu();
        }
    }

    private void moveToState(Fragment fragment, int target) {
        if (fragment.state < Fragment.CREATED && target >= Fragment.CREATED) {
            fragment.performCreate(host, this);
        }
        if (fragment.state >= Fragment.CREATED && target >= Fragment.CREATED && !fragment.performCreateView()) {
            // The container is not in the layout yet; the view is made on a later move.
            target = Math.min(target, Fragment.CREATED);
        }
        if (fragment.state < Fragment.STARTED && target >= Fragment.STARTED) {
            fragment.performStart();
        }
        if (fragment.state < Fragment.RESUMED && target >= Fragment.RESUMED) {
            fragment.performResume();
        }
        if (fragment.state > Fragment.STARTED && target < Fragment.RESUMED) {
            fragment.performPause();
        }
        if (fragment.state > Fragment.CREATED && target < Fragment.STARTED) {
            fragment.performStop();
        }
        if (fragment.state >= Fragment.CREATED && target < Fragment.CREATED) {
            fragment.performDestroy();
        }
    }
}
