// Stand-in for AndroidX Lifecycle's Observer under its short generated name (served only as an AAR): implementers
// write a(T); onChanged hands each value to it, so a q can be passed wherever an Observer is expected.
package b.p;

import androidx.lifecycle.Observer;

public interface q<T> extends Observer<T> {
    void a(T t);

    @Override
    default void onChanged(T t) {
        a(t);
    }
}
