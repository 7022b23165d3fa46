// Stand-in for FirebaseUI Auth's KickoffActivity (not served as a jar): the sign-in screen. It shows the picker layout
// the app gives (its own custom_login); pressing a mapped button signs the local user in and finishes with RESULT_OK
// and an IdpResponse; back finishes with RESULT_CANCELED. No key, account or network.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KickoffActivity extends Activity {

    private static final String EXTRA_THEME = "com.firebase.ui.auth.KickoffActivity.theme";
    private static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.KickoffActivity.providers";

    /** The Intent that opens the sign-in screen for the flow parameters. */
    public static Intent createIntent(Context context, FlowParameters flowParams) {
        ArrayList<String> providerIds = new ArrayList<>();
        for (AuthUI.IdpConfig config : flowParams.providers) {
            providerIds.add(config.getProviderId());
        }
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_THEME, flowParams.themeId);
        extras.putStringArrayList(EXTRA_PROVIDERS, providerIds);
        flowParams.pickerLayout.writeTo(extras);
        return new Intent(context, KickoffActivity.class).putExtras(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int themeId = intent.getIntExtra(EXTRA_THEME, 0);
        if (themeId != 0) {
            setTheme(themeId);
        }
        super.onCreate(savedInstanceState);
        AuthMethodPickerLayout pickerLayout = new AuthMethodPickerLayout(intent.getExtras());
        List<String> providerIds = intent.getStringArrayListExtra(EXTRA_PROVIDERS);
        setContentView(pickerLayout.mainLayout);
        for (Map.Entry<String, Integer> button : pickerLayout.providersButton.entrySet()) {
            final String providerId = button.getKey();
            if (providerIds.contains(providerId)) {
                findViewById(button.getValue()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signIn(providerId);
                    }
                });
            }
        }
    }

    private void signIn(String providerId) {
        // No provider flow runs before this. FirebaseUI's sign-in screen first goes through the
        // chosen provider's own steps, such as the email form, phone verification or Google
        // account choice.
        boolean newUser = FirebaseAuth.getInstance().signInLocalUser(providerId);
        setResult(RESULT_OK, new IdpResponse(providerId, newUser).toIntent());
        finish();
    }
}
