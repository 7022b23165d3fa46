// Stand-in for FirebaseUI Auth's FlowParameters (short name b_2): what the sign-in screen is opened with.
package c.d.a.a.r.a;

import c.d.a.a.a_2;

import com.firebase.ui.auth.AuthUI;

import java.util.List;

public class b_2 {

    public final String appName;
    public final List<AuthUI.IdpConfig> providers;
    public final int themeId;
    public final int logoId;
    public final String termsOfServiceUrl;
    public final String privacyPolicyUrl;
    public final boolean enableCredentials;
    public final boolean enableHints;
    public final boolean enableAnonymousUpgrade;
    public final boolean alwaysShowProviderChoice;
    public final String emailLink;
    public final a_2 pickerLayout;

    public b_2(String appName, List<AuthUI.IdpConfig> providers, int themeId, int logoId, String termsOfServiceUrl,
               String privacyPolicyUrl, boolean enableCredentials, boolean enableHints,
               boolean enableAnonymousUpgrade, boolean alwaysShowProviderChoice, String emailLink,
               a_2 pickerLayout) {
        this.appName = appName;
        this.providers = providers;
        this.themeId = themeId;
        this.logoId = logoId;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.enableCredentials = enableCredentials;
        this.enableHints = enableHints;
        this.enableAnonymousUpgrade = enableAnonymousUpgrade;
        this.alwaysShowProviderChoice = alwaysShowProviderChoice;
        this.emailLink = emailLink;
        this.pickerLayout = pickerLayout;
    }
}
