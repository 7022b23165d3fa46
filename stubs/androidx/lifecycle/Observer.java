// Stand-in for AndroidX Lifecycle's Observer (lifecycle-livedata-core, served only as an AAR): hears LiveData values.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
