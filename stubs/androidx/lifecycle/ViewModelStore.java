// Stand-in for AndroidX Lifecycle's ViewModelStore (served only as an AAR): one view model per key for an owner.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> map = new HashMap<>();

    ViewModel get(String key) {
        return map.get(key);
    }

    void put(String key, ViewModel model) {
        map.put(key, model);
    }

    public void clear() {
        // Unlike the library, this calls no view model's onCleared() before clearing.
        map.clear();
    }
}
