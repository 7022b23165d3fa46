// Stand-in for AndroidX Fragment's FragmentTransaction under its short generated name b.m.d.x (same class, second name): it extends the real-name stand-in.
package b.m.d;

import androidx.fragment.app.FragmentTransaction;

public abstract class x extends FragmentTransaction {
}
