// Stand-in for AndroidX Lifecycle's ViewModelProvider under its short generated name (served only as an AAR).
package b.p;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class y extends ViewModelProvider {
    public y(ViewModelStoreOwner owner) {
        super(owner);
    }

    /** Same as get. */
    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
