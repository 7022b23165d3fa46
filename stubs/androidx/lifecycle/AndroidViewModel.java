// Stand-in for AndroidX Lifecycle's AndroidViewModel (served only as an AAR): a view model made with the Application.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModel extends ViewModel {
    /**
     * The application is ignored and there is no getApplication() here; the library keeps it for
     * that getter.
     */
    public AndroidViewModel(Application application) {
    }
}
