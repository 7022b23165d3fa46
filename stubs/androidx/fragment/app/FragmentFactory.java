// Stand-in for AndroidX Fragment's FragmentFactory (served only as an AAR): makes a fragment from its class name.
package androidx.fragment.app;

public class FragmentFactory {

    /** The named class through its public no-argument constructor. */
    public Fragment instantiate(ClassLoader classLoader, String className) {
        try {
            Class<?> type = Class.forName(className, false, classLoader);
            return (Fragment) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            // AppCompat throws Fragment.InstantiationException; this stub throws a plain
            // RuntimeException.
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }
}
