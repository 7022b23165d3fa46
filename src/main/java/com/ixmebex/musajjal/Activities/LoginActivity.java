/*
 * Signs the user in through the FirebaseUI flow, then opens MainActivity. onCreate builds the
 * email, phone and Google providers and a picker layout that ties each provider id to a button in
 * custom_login. It checks the button mapping and the provider list, then starts KickoffActivity
 * for a result under request code 5321. onActivityResult reads that result, welcomes a new user by
 * display name and, once a user is present, opens MainActivity and finishes so Back does not
 * return here.
 */
package com.ixmebex.musajjal.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixmebex.musajjal.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class LoginActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance();

        List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.EmailBuilder().build(),
        new AuthUI.IdpConfig.PhoneBuilder().build(),
        new AuthUI.IdpConfig.GoogleBuilder().build());
        AuthUI authUi = AuthUI.getInstance();

        //utilizing our own custom login
        ArrayList arrayList = new ArrayList();
        int themeId = com.firebase.ui.auth.R.style.FirebaseUI;
        // The picker draws R.layout.custom_login instead of the default screen, and
        // providersButton tells it which view id in that layout starts which provider.
        final AuthMethodPickerLayout pickerLayout = new AuthMethodPickerLayout(null);
        pickerLayout.mainLayout = R.layout.custom_login;
        HashMap<String, Integer> map = new HashMap<>();
        // Keys are provider ids: "password" is email sign-in, and "phone" and "google.com" are the
        // others. Each must be in one of the library's supported sets or the loop below throws,
        // for example for "google" without ".com".
        map.put("password", R.id.emailSignIn);
        map.put("phone", R.id.phoneSignIn);
        map.put("google.com", R.id.googleSignIn);
        if (map.isEmpty()) {
            throw new IllegalArgumentException("Must configure at least one button.");
        }
        Set<String> providerIds = map.keySet();
        for (String str : providerIds) {
            if (!AuthUI.SUPPORTED_PROVIDERS.contains(str) && !AuthUI.SUPPORTED_OAUTH_PROVIDERS.contains(str)) {
                throw new IllegalArgumentException("Unknown provider: " + str);
            }
        }
        pickerLayout.providersButton = map;


        Objects.requireNonNull(providers, "idpConfigs cannot be null");
        // Rejects only a list whose single entry is anonymous; anonymous sign-in next to other
        // providers passes.
        if (providers.size() == 1 && providers.get(0).getProviderId().equals("anonymous")) {
            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
        }
        arrayList.clear();
        for (AuthUI.IdpConfig idpConfig : providers) {
            // contains compares IdpConfig objects with equals, so a second config for the same
            // provider throws and names that provider's id.
            if (arrayList.contains(idpConfig)) {
                throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig.getProviderId() + " was set twice.");
            }
            arrayList.add(idpConfig);
        }
        // Never true with the three providers above; an empty input list falls back to email
        // sign-in alone.
        if (arrayList.isEmpty()) {
            arrayList.add(new AuthUI.IdpConfig.EmailBuilder().build());
        }

        // checkNotDeleted throws if the Firebase app was deleted. The app's application context
        // and name are what the kickoff intent is built with.
        FirebaseApp firebaseApp = authUi.getApp();
        firebaseApp.checkNotDeleted();
        Context appContext = firebaseApp.getApplicationContext();
        FirebaseApp namedFirebaseApp = authUi.getApp();
        namedFirebaseApp.checkNotDeleted();
        String appName = namedFirebaseApp.getName();

        // The FlowParameters arguments are positional, so swapping two booleans or nulls changes a
        // different option. 5321 must match the request code checked in onActivityResult.
        startActivityForResult(KickoffActivity.createIntent(appContext,
                new FlowParameters(appName,
                        arrayList,
                        themeId,
                        -1,
                        null,
                        null,
                        true,
                        true,
                        false,
                        false,
                        null, pickerLayout)), 5321);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. Any result code other than RESULT_OK, as when the user
        // backs out of sign-in, closes this screen.
        if (requestCode == 5321) {
            IdpResponse response = IdpResponse.fromResultIntent(data);

            if (resultCode == RESULT_OK) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                // With RESULT_OK but no response, a short failure toast is shown and
                // System.exit(0) ends the whole process, not just this screen.
                if (response != null) {
                    if (response.isNewUser()) {
                        // With no current user the method returns without finishing, which leaves
                        // this screen open.
                        if (firebaseUser == null) {
                            return;
                        }

                        Toast.makeText(this, "Welcome to Musajjal App " + firebaseUser.getDisplayName(), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        // finish() drops sign-in from the back stack, so Back from MainActivity
                        // does not reopen it.
                        finish();

                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(this, "Sign in failed", Toast.LENGTH_SHORT).show();
                    System.exit(0);
                }
            } else {
                finish();
            }
        }
    }
}
