// Stand-in for AndroidX Lifecycle's ViewModelProvider (lifecycle-viewmodel, served only as an AAR): one view model per
// owner and class, kept in the owner's ViewModelStore; AndroidViewModel subclasses get the Application.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class ViewModelProvider {
    private static final String KEY_PREFIX = "androidx.lifecycle.ViewModelProvider.DefaultKey:";

    private final ViewModelStoreOwner owner;
    private final ViewModelStore store;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
        this.store = owner.getViewModelStore();
    }

    /** Returns the owner's view model of this class, creating it on first request. */
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // The key uses getName, so local and anonymous classes are accepted here; the library keys
        // by canonical name and throws IllegalArgumentException for them.
        String key = KEY_PREFIX + modelClass.getName();
        ViewModel existing = store.get(key);
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing);
        }
        T created = create(modelClass);
        store.put(key, created);
        return created;
    }

    private <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application.class).newInstance(findApplication());
            }
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, ex);
        }
    }

    private Application findApplication() {
        if (owner instanceof Activity && ((Activity) owner).getApplication() != null) {
            return ((Activity) owner).getApplication();
        }
        if (owner instanceof Context) {
            Context app = ((Context) owner).getApplicationContext();
            if (app instanceof Application) {
                return (Application) app;
            }
        }
        return ActivityThread.currentApplication();
    }
}
