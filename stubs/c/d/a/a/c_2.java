// Stand-in for FirebaseUI Auth's AuthUI under its short name c_2 (extends the real-named AuthUI; c_2.a() is AuthUI.a()).
package c.d.a.a;

import com.firebase.ui.auth.AuthUI;

public class c_2 extends AuthUI {

    private c_2() {
    }
}
