// Stand-in for FirebaseUI Auth's AuthMethodPickerLayout (not served as a jar): the sign-in screen's layout id and the
// ids of its buttons by provider id.
package com.firebase.ui.auth;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AuthMethodPickerLayout {

    static final String EXTRA_LAYOUT = "com.firebase.ui.auth.AuthMethodPickerLayout.layout";
    static final String EXTRA_BUTTONS = "com.firebase.ui.auth.AuthMethodPickerLayout.buttons";

    /** The layout id. */
    public int mainLayout;
    /** Provider id to button id. */
    public Map<String, Integer> providersButton;

    /** Reads the layout from the extras a sign-in intent carries; null gives an empty one. */
    @SuppressWarnings("unchecked")
    public AuthMethodPickerLayout(Bundle extras) {
        if (extras != null) {
            mainLayout = extras.getInt(EXTRA_LAYOUT);
            providersButton = (Map<String, Integer>) extras.getSerializable(EXTRA_BUTTONS);
        }
    }

    /** Writes the layout into the extras of a sign-in intent. */
    public void writeTo(Bundle extras) {
        extras.putInt(EXTRA_LAYOUT, mainLayout);
        extras.putSerializable(EXTRA_BUTTONS, new HashMap<>(providersButton));
    }
}
