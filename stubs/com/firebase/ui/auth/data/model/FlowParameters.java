// Stand-in for FirebaseUI Auth's FlowParameters (not served as a jar): what the sign-in screen is opened with.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;

import java.util.List;

public class FlowParameters {

    public final List<AuthUI.IdpConfig> providers;
    public final int themeId;
    public final AuthMethodPickerLayout pickerLayout;

    /** Keeps the providers, theme and picker layout (what the sign-in screen reads); the other arguments are not kept. */
    public FlowParameters(String appName, List<AuthUI.IdpConfig> providers, int themeId, int logoId, String termsOfServiceUrl,
               String privacyPolicyUrl, boolean enableCredentials, boolean enableHints,
               boolean enableAnonymousUpgrade, boolean alwaysShowProviderChoice, String emailLink,
               AuthMethodPickerLayout pickerLayout) {
        this.providers = providers;
        this.themeId = themeId;
        this.pickerLayout = pickerLayout;
    }
}
