// Stand-in for AndroidX Fragment's BackStackRecord under its short generated name b.m.d.a_2 (same class, second name): it extends the real-name stand-in.
package b.m.d;

import androidx.fragment.app.BackStackRecord;

public class a_2 extends BackStackRecord {
    public a_2(p manager) {
        super(manager);
    }
}
