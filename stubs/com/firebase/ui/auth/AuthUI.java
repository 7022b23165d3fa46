// Stand-in for FirebaseUI Auth's AuthUI (not served as a jar): the provider id sets, the IdpConfig builders, and
// signOut, which signs FirebaseAuth out and returns a completed Task.
package com.firebase.ui.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AuthUI {

    /** Provider ids this sign-in supports. */
    public static final Set<String> SUPPORTED_PROVIDERS = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("password", "phone", "google.com")));
    /** Of those, the ids of outside identity providers. */
    public static final Set<String> SUPPORTED_OAUTH_PROVIDERS = Collections.singleton("google.com");

    private static AuthUI instance;

    private FirebaseApp app;

    private AuthUI() {
    }

    public static synchronized AuthUI getInstance() {
        if (instance == null) {
            instance = new AuthUI();
        }
        instance.app = FirebaseApp.getInstance();
        return instance;
    }

    public FirebaseApp getApp() {
        return app;
    }

    /** Signs out; the returned task is already complete. */
    public Task<Void> signOut(Context context) {
        // Only FirebaseAuth is signed out here. FirebaseUI's AuthUI also signs out of the Google
        // sign-in client and turns off credential auto sign-in, and its task completes later, not
        // at once.
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    /** A sign-in method, identified by its provider id. */
    public static class IdpConfig {
        private final String providerId;

        public IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdpConfig && providerId.equals(((IdpConfig) other).providerId);
        }

        @Override
        public int hashCode() {
            return providerId.hashCode();
        }

        /** Builder of an IdpConfig. */
        public static class Builder {
            private final String providerId;

            protected Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        /** Email ("password") builder. */
        public static class EmailBuilder extends Builder {
            public EmailBuilder() {
                super("password");
            }
        }

        /** Google ("google.com") builder. */
        public static class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super("google.com");
            }
        }

        /** Phone ("phone") builder. */
        public static class PhoneBuilder extends Builder {
            public PhoneBuilder() {
                super("phone");
            }
        }
    }
}
