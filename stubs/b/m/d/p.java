// Stand-in for AndroidX Fragment's FragmentManager under its short generated name b.m.d.p (same class, second name): it extends the real-name stand-in, and AppCompatActivity.getSupportFragmentManager() returns it.
package b.m.d;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class p extends FragmentManager {
    public p(AppCompatActivity host) {
        super(host);
    }
}
