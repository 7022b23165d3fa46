// Stand-in for FirebaseUI Auth's IdpResponse (not served as a jar): the sign-in result carried in the result Intent.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    private static final String EXTRA_PROVIDER = "com.firebase.ui.auth.IdpResponse.provider";
    private static final String EXTRA_NEW_USER = "com.firebase.ui.auth.IdpResponse.newUser";

    /** The provider id signed in with. */
    public final String providerId;
    private final boolean newUser;

    public IdpResponse(String providerId, boolean newUser) {
        this.providerId = providerId;
        this.newUser = newUser;
    }

    /** The response in a result Intent, or null when it holds none. */
    public static IdpResponse fromResultIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PROVIDER)) {
            return null;
        }
        return new IdpResponse(intent.getStringExtra(EXTRA_PROVIDER), intent.getBooleanExtra(EXTRA_NEW_USER, false));
    }

    /** True when this sign-in made a new user. */
    public boolean isNewUser() {
        return newUser;
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_PROVIDER, providerId).putExtra(EXTRA_NEW_USER, newUser);
    }
}
