// Stand-in for FirebaseUI Auth's FlowParameters (short name b_2): what the sign-in screen is opened with.
package c.d.a.a.r.a;

import c.d.a.a.a_2;

import com.firebase.ui.auth.AuthUI;

import java.util.List;

public class b_2 {

    public final List<AuthUI.IdpConfig> providers;
    public final int themeId;
    public final a_2 pickerLayout;

    /** Keeps the providers, theme and picker layout (what the sign-in screen reads); the other arguments are not kept. */
    public b_2(String appName, List<AuthUI.IdpConfig> providers, int themeId, int logoId, String termsOfServiceUrl,
               String privacyPolicyUrl, boolean enableCredentials, boolean enableHints,
               boolean enableAnonymousUpgrade, boolean alwaysShowProviderChoice, String emailLink,
               a_2 pickerLayout) {
        this.providers = providers;
        this.themeId = themeId;
        this.pickerLayout = pickerLayout;
    }
}
