// Stand-in for a short-named class of merged static helpers (served by no registry): a not-null check.
package a.a.a.a;

public final class a_2 {
    private a_2() {
    }

    /** Returns {@code reference}, or throws NullPointerException with {@code message} when it is null. */
    public static <T> T n(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
