// Stand-in for FirebaseUI Auth's resource ids (not served as a jar): style FirebaseUI is the theme of the sign-in screen.
package com.firebase.ui.auth;

public final class R {

    private R() {
    }

    public static final class style {

        public static final int FirebaseUI = android.R.style.Theme_Material_Light_NoActionBar;

        private style() {
        }
    }
}
