// Stand-in for FirebaseUI Auth's style ids (short name p): FirebaseUI is the theme of the sign-in screen.
package c.d.a.a;

public final class p {

    public static final int FirebaseUI = android.R.style.Theme_Material_Light_NoActionBar;

    private p() {
    }
}
